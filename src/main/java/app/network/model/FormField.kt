package app.network.model

import java.io.File

/**
 * A query parameter, or a part of a multipart body. With a file, the part carries the file and
 * value is its Content-Type.
 */
data class FormField(val name: String, val value: String, val file: File? = null)
