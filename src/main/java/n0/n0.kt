package n0

import p0.i_2

/**
 * Wraps a failure
 */
class Q_2(val a: Throwable)

/**
 * A connection: g hears of its failure, i is its lazily made resource
 */
class P_2(val g: a, val i: Lazy<i_2>) {
    fun interface a {
        fun t(failure: Q_2)
    }
}
