/*
 * Builds a multipart/form-data body in memory and sends it through HttpClient.send. invoke writes
 * the parts into a buffer with E.f_2.c, using a fresh UUID as the boundary. It then appends a
 * Content-Type header carrying that boundary and a Content-Length header equal to the buffer size.
 * If building the body throws FileNotFoundException, the callback gets it and nothing is sent.
 */
package app.network

import app.network.model.FormField
import app.network.model.Header

import com.smartlook.`l2_2$g`

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.util.UUID

class MultipartRequest(
    private val parts: List<FormField>,
    private val callback: `l2_2$g`,
    private val headers: ArrayList<Header>,
    private val client: HttpClient,
    private val url: String,
    private val params: List<FormField>
) : Function0<Unit> {
    override fun invoke() {
        /*
         * Create the body with random boundary
         */
        val buffer: ByteArrayOutputStream = ByteArrayOutputStream();
        // The body and the Content-Type header must use the same boundary, so this one value feeds
        // both.
        val boundary: String = UUID.randomUUID().toString();

        try {
            E.f_2.c(buffer, this.parts, boundary)
        } catch (e: FileNotFoundException) {
            callback.onFailed(e)
            return
        }

        /*
         * Create the new headers and send
         */
        HttpClient.send(
            this.client,
            this.url,
            this.params,
            this.headers + arrayOf(
                Header("Content-Type", "multipart/form-data; boundary=${boundary}"),
                Header("Content-Length", buffer.size().toString())
            ).toList(),
            callback
        ) {
            buffer.writeTo(it)
            buffer.close()
        }
    }
}
