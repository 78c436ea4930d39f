/*
 * A single-method callback that receives Unit, so it carries no data.
 */
package O7

fun interface g_2 {
    fun g(value: Unit)
}
