/*
 * Streams form fields as a multipart/form-data body: each part opens with a boundary line and a
 * Content-Disposition header, file parts add a filename and Content-Type and copy the file's
 * bytes, text parts write their value, and a closing boundary ends the body.
 */
package E

import app.network.model.FormField

import java.io.FileInputStream
import java.io.OutputStream

object f_2 {
    /**
     * Writes parts as a multipart/form-data body (RFC 7578). A file part throws
     * FileNotFoundException when its file is missing.
     */
    fun c(out: OutputStream, parts: List<FormField>, boundary: String) {
        for (part in parts) {
            val file = part.file
            val head = StringBuilder("--$boundary\r\nContent-Disposition: form-data; name=\"${part.name}\"")
            if (file != null) {
                head.append("; filename=\"${file.name}\"\r\nContent-Type: ${part.value}")
            }
            head.append("\r\n\r\n")
            out.write(head.toString().toByteArray())
            if (file != null) {
                FileInputStream(file).use { it.copyTo(out) }
            } else {
                out.write(part.value.toByteArray())
            }
            out.write("\r\n".toByteArray())
        }
        // For an empty parts list only this closing line is written.
        out.write("--$boundary--\r\n".toByteArray())
    }
}
