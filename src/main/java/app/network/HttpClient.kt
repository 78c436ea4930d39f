/*
 * Sends HTTP POST requests from a background executor. post and postMultipart wrap their arguments
 * in a PostRequest or MultipartRequest and pass it, together with this client's single-thread
 * executor, to w5_2.a. That request's invoke later calls send. send builds the URL with an encoded
 * query string, opens an instrumented HttpURLConnection, streams the body through a
 * caller-supplied function, and reads the whole response into memory. The outcome goes to the
 * callback through onSuccess or onFailed.
 */
package app.network

import app.network.model.FormField
import app.network.model.Header
import app.network.model.HttpResponse

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.smartlook.`l2_2$g`

import g4.w5_2

import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

import kotlin.math.max

/**
 * Lightweight HTTP client
 */
class HttpClient {
    /**
     * Each client instance owns its own single-thread executor, built with the thread factory from
     * S2.a_2.
     */
    private val executor = Executors.newSingleThreadExecutor(S2.a_2("HttpClient", 0))

    /**
     * Send a POST request with a string body
     */
    fun post(
        url: String,
        headers: List<Header>,
        body: String,
        callback: Callback
    ) {
        /*
         * Execute the request
         */
        w5_2.a(executor, PostRequest(headers, body.toByteArray(Charsets.UTF_8), this, url, callback))
    }

    /**
     * Send a multipart/form-data POST of parts, on the same executor as post
     */
    fun postMultipart(
        url: String,
        params: List<FormField>,
        headers: List<Header>,
        parts: List<FormField>,
        callback: `l2_2$g`
    ) {
        // headers is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the queued request.
        w5_2.a(executor, MultipartRequest(parts, callback, ArrayList(headers), this, url, params))
    }

    companion object {
        /**
         * Perform the request, writing the body through the given function
         */
        @JvmStatic
        fun send(
            client: HttpClient,
            url: String,
            params: List<FormField>,
            headers: List<Header>,
            callback: Callback,
            body: (OutputStream) -> Unit
        ) {
            /*
             * Set up the connection
             */
            val request = StringBuilder(url)

            // The '?' is added only when params is non-empty. For example, params a=1 and b="x y"
            // produce url?a=1&b=x+y.
            if (params.isNotEmpty()) {
                request.append('?')
            }

            params.forEachIndexed { index: Int, field: FormField ->
                request.append(URLEncoder.encode(field.name))
                request.append('=')
                request.append(URLEncoder.encode(field.value))

                if (index != params.lastIndex) {
                    request.append('&')
                }
            }

            // Building the URL and opening the connection happen before the try, so an exception
            // thrown here reaches the caller of send rather than onFailed.
            val connection = (FirebasePerfUrlConnection.instrument(URL(request.toString()).openConnection()) as HttpURLConnection)
            headers.forEach { connection.setRequestProperty(it.name, it.value) }
            // Connecting and reading each time out after 15 seconds.
            connection.connectTimeout = 15000;
            connection.readTimeout = 15000;
            connection.requestMethod = "POST";
            connection.doOutput = true
            connection.doInput = true

            val response = try {
                /*
                 * Send the request body
                 */
                val outputStream = connection.outputStream.buffered()
                body(outputStream)
                // Without this flush, body bytes still held in the buffered wrapper might never
                // reach the connection before responseCode is read.
                outputStream.flush()

                /*
                 * Read the response data
                 */
                val statusCode = connection.responseCode
                val data = when (statusCode) {
                    // A 204 No Content reply yields an empty array without touching either stream.
                    HttpURLConnection.HTTP_NO_CONTENT -> ByteArray(0)
                    else -> {
                        // Status below 400 reads inputStream. 400 and above reads errorStream,
                        // which is null when the error has no body.
                        val stream = if (statusCode in 0 until HttpURLConnection.HTTP_BAD_REQUEST) {
                            connection.inputStream.buffered()
                        } else {
                            (connection.errorStream ?: ByteArray(0).inputStream()).buffered()
                        }

                        // available() is only a size hint; the buffer starts at no less than
                        // DEFAULT_BUFFER_SIZE and grows as copyTo writes.
                        val buffer = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, stream.available()))
                        stream.use { it.copyTo(buffer) }
                        buffer.toByteArray()
                    }
                }

                // Reading responseCode a second time returns the status that was already fetched.
                HttpResponse(
                    connection.responseCode,
                    C.e.a(connection.headerFields),
                    data
                )
            } catch (e: Exception) {
                // Any Exception from writing the body or reading the response goes to onFailed,
                // and send returns without calling onSuccess; the finally block still disconnects.
                callback.onFailed(e)
                return
            } finally {
                // Releases the socket, on success and on failure alike.
                connection.disconnect()
            }

            /*
             * Call the callback
             */
            callback.onSuccess(response)
        }
    }
}
