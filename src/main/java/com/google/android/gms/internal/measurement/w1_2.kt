package com.google.android.gms.internal.measurement

import androidx.compose.foundation.horizontalScroll

/**
 * Static helpers that the optimiser merged into one class; each member is a separate function
 * (library calls under their generated names, and a few of the app's own composables and helpers).
 */
object w1_2 {
    // -- library plumbing --


    // -- location and city API --


    // -- compose bridges --
    /** foundation's `Modifier.horizontalScroll(state, reverseScrolling = ...)`. */
    fun y(
        modifier: androidx.compose.ui.Modifier, state: androidx.compose.foundation.ScrollState,
        reverseScrolling: Boolean
    ): androidx.compose.ui.Modifier =
        modifier.horizontalScroll(state, reverseScrolling = reverseScrolling)


    // -- app screens --

}
