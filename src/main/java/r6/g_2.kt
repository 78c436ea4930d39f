package r6

/**
 * A barcode: its raw value a and its format b
 */
class g_2(val a: String?, val b: Int)
