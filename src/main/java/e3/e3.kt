package e3

import android.view.SurfaceView

/**
 * Holds e, the SurfaceViews that are ready
 */
class i_2 {
    val e = ArrayList<SurfaceView>()
}

/**
 * A surface view's state
 */
class e(private val view: SurfaceView) {
    fun a(): SurfaceView = view
}

class j
