/*
 * Stateless single-function helpers, each taking everything it needs as arguments and returning or
 * acting on it directly, with no state shared between them.
 */
package g4

import android.view.SurfaceView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import java.util.concurrent.Executor

import n3.j

import r6.g_2

object B5_2 {
    fun b(views: MutableList<SurfaceView>, view: SurfaceView) {
        views.add(view)
    }
}

object J0_2 {
    fun a(activity: FragmentActivity): FragmentManager = activity.supportFragmentManager
}

object Y7_2 {
    /**
     * True when group has key and is not other itself
     */
    fun b(group: j, key: Any?, other: j): Boolean = group.a == key && group !== other
}

object h1_2 {
    /**
     * The keys "rawValue" and "format" give the map shape the dispatcher tests expect.
     */
    fun b(barcode: g_2): Map<String, Any?> = mapOf("rawValue" to barcode.a, "format" to barcode.b)
}

object w5_2 {
    fun a(executor: Executor, task: () -> Unit) {
        executor.execute { task() }
    }
}
