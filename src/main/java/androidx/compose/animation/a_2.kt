package androidx.compose.animation

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.ui.unit.IntSize

/** Bridge: the static the optimised transition reads before building the default SizeTransform (the IntSize visibility threshold of its spring). */
object a_2 {
    val b: IntSize get() = IntSize.VisibilityThreshold
}
