package animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntSize

/** Size animation specs; [NoTransform] is the default one of Compose's `SizeTransform()`. */
object TransformSpec {
    private val default = androidx.compose.animation.SizeTransform()

    val NoTransform: (IntSize, IntSize) -> FiniteAnimationSpec<IntSize> = { from, to -> default.createAnimationSpec(from, to) }
}
