// Stand-in for an ironSource SDK internal (ad SDK not served here): an ad's FrameLayout; K adds the ad view to it
// with the layout params.
package com.ironsource

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class w5(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun K(container: w5, view: View, params: FrameLayout.LayoutParams) = container.addView(view, params)
    }
}
