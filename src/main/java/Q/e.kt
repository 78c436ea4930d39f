/*
 * A shared holder, instance h, keeping an option and a FragmentManager in mutable fields.
 */
package Q

import C.z_2

import androidx.fragment.app.FragmentManager

class e {
    var e: z_2? = null
    var f: FragmentManager? = null

    companion object {
        /**
         * The one shared instance
         */
        val h = e()
    }
}
