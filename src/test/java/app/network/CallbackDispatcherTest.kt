/*
 * Pins down, under Robolectric, how CallbackDispatcher acts for each integer kind: every case
 * builds a dispatcher from a receiver and a kind, invokes it with one argument, and checks the
 * returned value or what changed on the receiver or argument.
 */
package app.network

import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View

import androidx.fragment.app.FragmentActivity

import java.io.ByteArrayOutputStream

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackDispatcherTest {
    /**
     * A real activity, giving the views a context and kind 6 a fragment manager.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun dispatch(arg: Any, kind: Int, p1: Any?) = CallbackDispatcher(arg, kind).invoke(p1)

    @Test
    fun bodyWritersWriteTheirBytes() {
        val out = ByteArrayOutputStream()
        dispatch("ab".toByteArray(), 0, out)
        val buffer = object : ByteArrayOutputStream() {
            var closed = false

            // Records the close; the test expects kind 1 to close the stream it copies from.
            override fun close() {
                closed = true
            }
        }
        buffer.write("cd".toByteArray())
        dispatch(buffer, 1, out)
        // Kind 0 writes the raw "ab", then kind 1 appends the buffer's "cd".
        assertEquals("abcd", out.toString())
        assertTrue(buffer.closed)
    }

    @Test
    fun listenersGetTheirValues() {
        val heard = ArrayList<Any?>()
        val listener = M6.o_2 { heard.add(it) }
        dispatch(listener, 2, listOf(r6.g_2("one", 1), r6.g_2("two", 2)))
        dispatch(listener, 3, 5)
        dispatch(listener, 4, C.y0_2(0.5f))
        val barcodes = listOf(mapOf("rawValue" to "one", "format" to 1), mapOf("rawValue" to "two", "format" to 2))
        // The trailing 0.5 is a Double and list equality uses equals, so a Float 0.5f would not
        // match; kind 4 must hand over the brightness as a Double, and the barcodes arrive as maps
        // shaped like h1_2's output.
        assertEquals(listOf(barcodes, 5, 0.5), heard)
    }

    @Test
    fun matchGroupIsInclusive() = assertEquals("cde", dispatch("abcdef", 5, 2..4))

    @Test
    fun optionStateAndValue() {
        val option = C.z_2("value")
        val state = dispatch(activity, 6, option) as Q.e
        // Kind 6 returns the single shared Q.e.h, so what it stores stays visible to later
        // dispatches in the same process.
        assertSame(Q.e.h, state)
        assertSame(option, state.e)
        assertSame(activity.supportFragmentManager, state.f)
        assertEquals("value", dispatch(option, 7, null))
    }

    @Test
    fun completionsRunAndFailuresAreHandedOn() {
        var runs = 0
        dispatch(O7.g_2 { runs++ }, 8, RuntimeException())
        dispatch(W7.h_2 { runs++ }, 9, null)
        assertEquals(2, runs)

        val failures = ArrayList<Throwable>()
        var closed = 0
        val lazyValue = lazy { p0.i_2 { closed++ } }
        val connection = n0.P_2({ failures.add(it.a) }, lazyValue)
        val failure = RuntimeException()
        // Trace: the failure goes to g and closes nothing, since the lazy resource was never made;
        // once it is forced, a null argument closes it once and reports no new failure.
        dispatch(connection, 17, failure)
        assertEquals(listOf(failure), failures)
        assertEquals(0, closed)
        lazyValue.value
        dispatch(connection, 17, null)
        assertEquals(1, failures.size)
        assertEquals(1, closed)
    }

    @Test
    fun onlyReadySurfaceViewsArePassedOn() {
        val ready = object : SurfaceView(activity) {
            val validSurface = Surface(SurfaceTexture(0))

            // The holder hands back a Surface on a real SurfaceTexture, and layout below sets a 10
            // by 10 size; the plain View has neither and is expected to be left out.
            override fun getHolder(): SurfaceHolder {
                val holder = super.getHolder()
                return object : SurfaceHolder by holder {
                    override fun getSurface(): Surface = validSurface
                }
            }
        }
        ready.layout(0, 0, 10, 10)
        val views = e3.i_2()
        dispatch(views, 10, ready)
        dispatch(views, 10, View(activity))
        assertEquals(listOf(ready), views.e)
    }

    @Test
    fun matchingByIdentityAndKey() {
        val view = SurfaceView(activity)
        assertEquals(true, dispatch(view, 11, e3.e(view)))
        assertEquals(false, dispatch(SurfaceView(activity), 11, e3.e(view)))
        val style = e3.j()
        assertEquals(true, dispatch(style, 12, style))
        assertEquals(false, dispatch(style, 12, e3.j()))
        assertEquals(true, dispatch(arrayListOf("u"), 13, k3.c_2("u")))
        assertEquals(false, dispatch(arrayListOf("u"), 13, k3.c_2("v")))
        assertEquals(false, dispatch(arrayListOf<String?>(null), 13, k3.c_2(null)))
        val group = n3.j("k")
        // Kind 15 follows Y7_2: the same key on another instance is true, the same instance is
        // false.
        assertEquals(true, dispatch(group, 15, n3.j("k")))
        assertEquals(false, dispatch(group, 15, group))
        assertEquals(false, dispatch(group, 15, n3.j("other")))
    }

    @Test
    fun geometryShiftsAndUnions() {
        val shift = i3.a_2(Point(1, 2))
        val withD = n3.h_2(N2.h_2(0), Rect(0, 0, 1, 1), Rect(5, 5, 6, 6))
        dispatch(shift, 14, withD)
        // Shifted by Point(1, 2), Rect(0, 0, 1, 1) becomes (1, 2, 2, 3) and d goes from (5, 5, 6,
        // 6) to (6, 7, 7, 8); a null d must not throw.
        assertEquals(Rect(1, 2, 2, 3), withD.c)
        assertEquals(Rect(6, 7, 7, 8), withD.d)
        dispatch(shift, 14, n3.h_2(N2.h_2(0), Rect(), null))

        val area = Rect(0, 0, 1, 1)
        dispatch(area, 16, n3.h_2(N2.h_2(0), Rect(0, 0, 9, 9), null))
        assertEquals(Rect(0, 0, 1, 1), area)
        // The union happens only with flag g set: without it area stays (0, 0, 1, 1), with it area
        // grows to (0, 0, 9, 9).
        dispatch(area, 16, n3.h_2(N2.h_2(N2.h_2.g), Rect(0, 0, 9, 9), null))
        assertEquals(Rect(0, 0, 9, 9), area)
    }

    @Test
    fun resultIsWrappedAndCollectionIsNamed() {
        var received: Any? = null
        dispatch({ value: Any? -> received = value }, 18, Result.success(3))
        assertEquals(Result.success(3), (received as o7.K_2).a)
        val collection = object : AbstractCollection<Any>() {
            override val size = 0

            override fun iterator() = emptyList<Any>().iterator()
        }
        // The collection itself yields "(this Collection)", as AbstractCollection.toString prints
        // for a self-reference; any other value, like 7, comes back as its string.
        assertEquals("(this Collection)", dispatch(collection, 19, collection))
        assertEquals("7", dispatch(collection, 19, 7))
    }
}
