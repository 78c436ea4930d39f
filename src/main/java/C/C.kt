package C

import app.network.model.Header

/**
 * A screen brightness
 */
class y0_2(private val brightness: Float) {
    fun c(): Float = brightness
}

/**
 * An option holding the value j
 */
class z_2(val j: Any?)

object e {
    /**
     * The connection's header fields, one Header for each value. The null key (the status line) is
     * left out.
     */
    fun a(fields: Map<String?, List<String>>): List<Header> =
        fields.flatMap { (name, values) -> if (name == null) emptyList() else values.map { Header(name, it) } }
}
