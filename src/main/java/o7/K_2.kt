package o7

/**
 * Wraps a Result
 */
class K_2(val a: Result<*>)
