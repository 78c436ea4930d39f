package n3

import android.graphics.Rect

class h_2(val b: N2.h_2, val c: Rect, val d: Rect?)

/**
 * A group with the key a
 */
class j(val a: Any?)
