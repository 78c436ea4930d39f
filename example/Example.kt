/*
 * Sends a string POST and then a multipart POST, with a text part and a temporary-file part, to
 * the URL in args[0] through one HttpClient, and prints each status and body or the failure. One
 * shared callback counts down a latch of two, so main waits until both requests have answered.
 */
import app.network.HttpClient
import app.network.model.FormField
import app.network.model.Header
import app.network.model.HttpResponse

import com.smartlook.`l2_2$g`

import java.io.File
import java.util.concurrent.CountDownLatch

import kotlin.system.exitProcess

/**
 * Posts a string body, then a multipart upload, to the URL given, and prints both responses
 */
fun main(args: Array<String>) {
    val url = args[0]
    val done = CountDownLatch(2)
    // Both requests report to one callback.
    val callback = object : `l2_2$g`() {
        override fun onSuccess(response: HttpResponse) {
            println("${response.code}\n${String(response.data)}")
            done.countDown()
        }

        override fun onFailed(e: Exception) {
            println("failed: $e")
            done.countDown()
        }
    }
    val client = HttpClient()
    client.post(url, listOf(Header("X-Example", "post")), "hello", callback)
    val file = File.createTempFile("example", ".txt").apply { deleteOnExit(); writeText("file contents") }
    client.postMultipart(url, listOf(FormField("id", "7")), emptyList(),
        listOf(FormField("note", "text part"), FormField("upload", "text/plain", file)), callback)
    done.await()
    // Exits with status 0 even when a request failed, because failures are only printed.
    exitProcess(0)
}
