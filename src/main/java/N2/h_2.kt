package N2

/**
 * A set of flags kept in an Int
 */
class h_2(private val flags: Int) {
    /**
     * True when all of the given flags are set
     */
    fun b(other: Int): Boolean = flags and other == other

    companion object {
        const val g = 1
    }
}
