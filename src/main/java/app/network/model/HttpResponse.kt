/*
 * A finished response: status code, header list and the raw body bytes.
 */
package app.network.model

class HttpResponse(val code: Int, val headers: List<Header>, val data: ByteArray)
