/*
 * A Closeable whose only method, close, can be written as a lambda.
 */
package p0

import java.io.Closeable

fun interface i_2 : Closeable
