/*
 * Packs many unrelated one-argument callbacks into one Function1 class. The constructor's kind
 * picks a branch of invoke, and arg is the object that branch works on. Each branch casts p1 and
 * arg itself, so pairing a kind with an arg of the wrong type fails with ClassCastException when
 * invoke runs, not at construction. The return value is Unit, a Boolean, a String or some other
 * object, depending on kind. Any kind outside 0 to 18, negatives included, falls to the
 * collection-element formatting branch.
 */
package app.network

import C.y0_2
import C.z_2

import M6.o_2

import android.graphics.Rect
import android.view.SurfaceView
import android.view.View

import androidx.fragment.app.FragmentActivity

import g4.B5_2
import g4.J0_2
import g4.Y7_2
import g4.h1_2

import java.io.ByteArrayOutputStream
import java.io.OutputStream

import n0.P_2
import n0.Q_2

import o7.K_2

import r6.g_2

/**
 * One of several small callbacks, selected by kind and bound to arg
 */
class CallbackDispatcher(
    private val arg: Any,
    private val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The result type depends on kind, so a caller must know which kind it built before using the
     * returned value.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Writes the whole byte array to p1; the stream is neither flushed nor closed
                // here.
                val outputStream = p1 as OutputStream
                val data = arg as ByteArray
                outputStream.write(data)
            }
            1 -> {
                val outputStream = p1 as OutputStream
                val buffer = arg as ByteArrayOutputStream
                // Copies every buffered byte into p1 and then closes the buffer, while p1 itself
                // stays open.
                buffer.writeTo(outputStream)
                buffer.close()
            }
            2 -> {
                val barcodes = p1 as List<g_2>
                arg as o_2
                // Each element is converted through h1_2.b in list order, and arg is called once
                // with the whole list; an empty list still makes that one call, with an empty
                // list.
                val mapped = ArrayList<Any?>(barcodes.size)
                for (item in barcodes) {
                    mapped.add(h1_2.b(item))
                }
                arg.invoke(mapped)
                Unit
            }
            3 -> {
                val state = p1 as Int
                (arg as o_2).invoke(state)
                Unit
            }
            4 -> {
                val screenBrightness = p1 as y0_2
                // The value from c() is widened to Double before it reaches arg.
                val brightness = screenBrightness.c().toDouble()
                (arg as o_2).invoke(brightness)
                Unit
            }
            5 -> {
                val matchGroup = p1 as IntRange
                val input = arg as String
                // IntRange.last is inclusive but the end of subSequence is exclusive, hence the
                // +1: range 2..4 on "abcdef" gives "cde".
                input.subSequence(matchGroup.first, matchGroup.last + 1).toString()
            }
            6 -> {
                val option = p1 as z_2
                // Writes e and f onto the object read from Q.e.h and returns that object itself.
                val state = Q.e.h
                state.e = option
                state.f = J0_2.a(arg as FragmentActivity)
                state
            }
            7 -> {
                // The result is arg's j, whatever p1 holds.
                val result = p1 as Void?
                (arg as z_2).j
            }
            8 -> {
                // Runs the same way whether p1 is null or holds a throwable.
                val throwable = p1 as Throwable?
                (arg as O7.g_2).g(Unit)
                Unit
            }
            9 -> {
                val throwable = p1 as Throwable?
                (arg as W7.h_2).b()
                Unit
            }
            10 -> {
                val view = p1 as View
                val readyViews = arg as e3.i_2
                // Only a SurfaceView whose surface is valid and whose width and height are both
                // positive goes to B5_2.b with readyViews.e; any other view, or a zero-sized one,
                // is skipped.
                if (view is SurfaceView) {
                    val surfaceHolder = view.holder
                    val surface = surfaceHolder.surface
                    val isValid = surface.isValid
                    val width = view.width
                    if (isValid && width > 0) {
                        val height = view.height
                        if (height > 0) {
                            B5_2.b(readyViews.e, view)
                        }
                    }
                }
                Unit
            }
            11 -> {
                val surfaceViewState = p1 as e3.e
                arg as SurfaceView
                // Identity comparison, so the result is true only when a() returns this exact
                // SurfaceView instance.
                surfaceViewState.a() === arg
            }
            12 -> {
                val controlsScrimStyle = p1 as e3.j
                (arg as e3.j) === controlsScrimStyle
            }
            13 -> {
                val player = p1 as k3.c_2
                val urls = arg as ArrayList<*>
                val url = player.f()
                // A null from f() never counts as a match, even if urls holds null.
                url != null && urls.contains(url)
            }
            14 -> {
                val region = p1 as n3.h_2
                val origin = arg as i3.a_2
                val point = origin.e
                val offsetX = point.x
                val offsetY = point.y
                // c always shifts by origin.e. d shifts by the same amount only when it is not
                // null.
                region.c.offset(offsetX, offsetY)
                val extraBounds = region.d
                if (extraBounds != null) {
                    extraBounds.offset(offsetX, offsetY)
                }
                Unit
            }
            15 -> {
                val other = p1 as n3.j
                // Returns whatever Y7_2.b gives for arg, other.a and other.
                Y7_2.b(arg as n3.j, other.a, other)
            }
            16 -> {
                val region = p1 as n3.h_2
                val flag = N2.h_2.g
                val flags = region.b
                // arg grows to cover c only when flags.b(flag) holds.
                if (flags.b(flag)) {
                    val area = arg as Rect
                    // Rect.union grows area to the smallest rectangle that encloses both; an empty
                    // region.c leaves area unchanged.
                    area.union(region.c)
                }
                Unit
            }
            17 -> {
                val throwable = p1 as Throwable?
                val connection = arg as P_2
                // A non-null throwable is reported to connection.g as a Q_2 before cleanup; a null
                // one skips the report, but cleanup still runs.
                if (throwable != null) {
                    val listener = connection.g
                    val failure = Q_2(throwable)
                    listener.t(failure)
                }
                // Checking isInitialized first means the lazy value is never created just to be
                // closed.
                if (connection.i.isInitialized()) {
                    val value = connection.i.value
                    value.close()
                }
                Unit
            }
            18 -> {
                val result = p1 as Result<*>
                // arg receives the K_2 wrapper, not the bare Result.
                val wrapped = K_2(result)
                (arg as Function1<Any?, Any?>).invoke(wrapped)
                Unit
            }
            else -> {
                val collection = arg as AbstractCollection<*>
                // The identity check keeps a collection that contains itself from recursing into
                // its own toString; a null p1 yields "null".
                if (p1 === collection) {
                    "(this Collection)"
                } else {
                    p1.toString()
                }
            }
        }
    }
}
