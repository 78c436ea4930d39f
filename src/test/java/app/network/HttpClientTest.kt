/*
 * Exercises HttpClient end to end against a JDK HttpServer on an ephemeral loopback port. The
 * handler stores the last request's query, headers and body and replies with the status the path
 * names; tests go through call, which blocks until the callback fires, then compare the recorded
 * request with the delivered result.
 */
package app.network

import app.network.model.FormField
import app.network.model.Header
import app.network.model.HttpResponse

import com.smartlook.`l2_2$g`
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.io.FileNotFoundException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class HttpClientTest {
    /**
     * Written on the server's handler thread and read on the test thread.
     */
    @Volatile private var query: String? = null
    @Volatile private var requestHeaders = mapOf<String, List<String>>()
    @Volatile private var requestBody = ""

    // Answers with the status the path names (200 for "/"), echoing the request body (none for 204
    // and 404).
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The "/" context matches by prefix, so paths such as "/204" and "/404" reach this same
        // handler.
        createContext("/") { exchange ->
            query = exchange.requestURI.rawQuery
            requestHeaders = exchange.requestHeaders
            requestBody = String(exchange.requestBody.readBytes())
            // drop(1) strips the slash: "/400" gives 400, while "/" gives an empty string, then
            // null, and so 200.
            val status = exchange.requestURI.path.drop(1).toIntOrNull() ?: 200
            val reply = "$status:$requestBody".toByteArray()
            exchange.responseHeaders.add("X-Reply", "yes")
            val empty = status == 204 || status == 404
            // A length of -1 tells HttpServer that no body follows.
            exchange.sendResponseHeaders(status, if (empty) -1 else reply.size.toLong())
            exchange.responseBody.use { if (!empty) it.write(reply) }
        }
        start()
    }
    private val url = "http://127.0.0.1:${server.address.port}/"
    private val client = HttpClient()

    @After
    fun stop() = server.stop(0)

    /** Runs a request and waits for its callback: the response, or the failure. */
    private fun call(request: (`l2_2$g`) -> Unit): Any {
        val done = CountDownLatch(1)
        // Set on the callback's thread; await on the latch makes it visible here.
        var result: Any = Unit
        request(object : `l2_2$g`() {
            override fun onSuccess(response: HttpResponse) {
                result = response
                done.countDown()
            }

            override fun onFailed(e: Exception) {
                result = e
                done.countDown()
            }
        })
        // A bounded wait turns a callback that never fires into a failure instead of a hung test.
        assertTrue(done.await(20, TimeUnit.SECONDS))
        return result
    }

    private fun text(result: Any) = String((result as HttpResponse).data)

    @Test
    fun postSendsHeadersAndBodyAndReturnsResponse() {
        val response = call { client.post(url, listOf(Header("X-Token", "abc")), "hello", it) } as HttpResponse
        // HttpServer's Headers store names with only the first letter capitalised, so "X-Token" is
        // looked up as "X-token"; the reply header arrives as "X-reply" for the same reason.
        assertEquals(listOf("abc"), requestHeaders["X-token"])
        assertEquals("hello", requestBody)
        assertEquals(200, response.code)
        assertTrue(Header("X-reply", "yes") in response.headers)
        assertEquals("200:hello", String(response.data))
    }

    @Test
    fun queryParametersAreFormEncoded() {
        call { HttpClient.send(client, url, listOf(FormField("a", "1"), FormField("b", "x y")), emptyList(), it) {} }
        // Form encoding turns the space into "+".
        assertEquals("a=1&b=x+y", query)
    }

    @Test
    fun statusesAndFailures() {
        // A 204 yields an empty body rather than a failure; 400 and 500 bodies still come back as
        // responses.
        assertArrayEquals(ByteArray(0), (call { client.post(url + "204", emptyList(), "", it) } as HttpResponse).data)
        assertEquals("400:x", text(call { client.post(url + "400", emptyList(), "x", it) }))
        assertEquals("500:x", text(call { client.post(url + "500", emptyList(), "x", it) }))
        assertEquals(404, (call { client.post(url + "404", emptyList(), "x", it) } as HttpResponse).code)
        val closedPort = ServerSocket(0, 0).use { it.localPort }
        // A port just freed, with nothing listening, is expected to end in onFailed with the
        // exception.
        assertTrue(call { client.post("http://127.0.0.1:$closedPort/", emptyList(), "x", it) } is Exception)
    }

    @Test
    fun multipartSendsPartsUnderTheBoundary() {
        val file = File.createTempFile("part", ".txt").apply { deleteOnExit(); writeText("file bytes") }
        val parts = listOf(FormField("note", "text"), FormField("upload", "text/plain", file))
        val response = call { client.postMultipart(url, listOf(FormField("id", "7")), emptyList(), parts, it) }
        // The boundary is read back from the Content-Type header, whose name HttpServer stores as
        // "Content-type".
        val boundary = requestHeaders["Content-type"]!![0].substringAfter("multipart/form-data; boundary=")
        assertEquals("id=7", query)
        // Every line ends in CRLF; the file part adds filename and Content-Type, and the last
        // boundary carries the closing "--".
        assertEquals(
            "--$boundary\r\nContent-Disposition: form-data; name=\"note\"\r\n\r\ntext\r\n" +
                "--$boundary\r\nContent-Disposition: form-data; name=\"upload\"; filename=\"${file.name}\"\r\n" +
                "Content-Type: text/plain\r\n\r\nfile bytes\r\n--$boundary--\r\n",
            requestBody
        )
        assertEquals(200, (response as HttpResponse).code)

        val missing = listOf(FormField("upload", "text/plain", File(file.path + ".missing")))
        // A missing file's FileNotFoundException is expected to reach onFailed.
        assertTrue(call { client.postMultipart(url, emptyList(), emptyList(), missing, it) } is FileNotFoundException)
    }

    @Test
    fun returnTypeMismatchNamesTheMethod() {
        val method = String::class.java.getMethod("substring", Int::class.java)
        val e = assertThrows(NoSuchMethodException::class.java) {
            // substring(int) returns String, so asking for an int return makes invoke throw
            // NoSuchMethodException naming the method and the expected type.
            ReturnTypeMismatch(method, String::class.java, "substring", arrayOf(Int::class.java), Int::class.java).invoke()
        }
        assertEquals(
            "Method 'class java.lang.String java.lang.String.substring(int)' found with different return type. Expected 'int'.",
            e.message
        )
    }
}
