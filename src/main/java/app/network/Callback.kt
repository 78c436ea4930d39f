/*
 * Receives a request's result: the response on success, the exception on failure.
 */
package app.network

import app.network.model.HttpResponse

interface Callback {
    fun onSuccess(response: HttpResponse)

    fun onFailed(e: Exception)
}
