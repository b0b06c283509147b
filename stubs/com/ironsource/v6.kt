// Stand-in for an ironSource SDK internal (ad SDK not served here): the banner container; a.b swaps the old ad view
// for the new one.
package com.ironsource

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class v6(context: Context) : FrameLayout(context) {
    object a {
        @JvmStatic
        fun b(container: v6, oldView: View, newView: View) {
            container.removeView(oldView)
            container.addView(newView)
        }
    }
}
