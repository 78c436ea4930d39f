package k3

/**
 * A player; f() is its url, or null
 */
class c_2(private val url: String?) {
    fun f(): String? = url
}
