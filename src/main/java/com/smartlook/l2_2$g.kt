package com.smartlook

import app.network.Callback

/**
 * MultipartRequest's callback: the caller extends it to get the result
 */
abstract class `l2_2$g` : Callback
