/*
 * A single-method callback that takes no arguments and returns nothing.
 */
package W7

fun interface h_2 {
    fun b()
}
