/*
 * A single-method listener that takes one value of any type, null included.
 */
package M6

fun interface o_2 {
    fun invoke(value: Any?)
}
