/*
 * Holds two unrelated Function0 classes. PostRequest appends a Content-Length header equal to the
 * body's byte count and sends the body through HttpClient.send with no query params.
 * ReturnTypeMismatch always throws NoSuchMethodException, naming the method that was found and the
 * return type that was expected.
 */
package app.network

import app.network.model.Header

import java.lang.reflect.Method

class PostRequest(
    private val headers: List<Header>,
    private val body: ByteArray,
    private val client: HttpClient,
    private val url: String,
    private val callback: Callback
) : Function0<Unit> {
    override fun invoke() {
        /*
         * Prepare Content-Length and set the headers
         */
        val data = this.body;
        // The capacity leaves one extra slot for the appended Content-Length, and the caller's
        // header list is left unmodified.
        val headers = ArrayList<Header>(this.headers.size + 1)
        headers.addAll(this.headers)
        headers.add(Header("Content-Length", data.size.toString()))

        HttpClient.send(this.client, this.url, emptyList(), headers, this.callback) {
            it.write(data)
        }
    }
}

/**
 * Fails a method lookup whose return type differs from the expected one
 */
class ReturnTypeMismatch(
    private val method: Method,
    private val declaringClass: Class<*>,
    private val name: String,
    private val parameterTypes: Array<Class<*>>,
    private val expectedType: Class<*>
) : Function0<Nothing> {
    override fun invoke(): Nothing {
        throw NoSuchMethodException(
            "Method '${method.returnType} ${declaringClass.name}.$name(${parameterTypes.joinToString { it.name }})' found with different return type. Expected '${expectedType.name}'."
        )
    }
}
