/*
 * Wraps a single Point in the read-only field e.
 */
package i3

import android.graphics.Point

class a_2(val e: Point)
