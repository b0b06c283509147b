package animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.unit.IntSize

/** Compose animation's SizeTransform, and its factory given only the size animation spec (clipping on). */
typealias SizeTransform = androidx.compose.animation.SizeTransform

fun SizeTransform(spec: (IntSize, IntSize) -> FiniteAnimationSpec<IntSize>): SizeTransform =
    androidx.compose.animation.SizeTransform(sizeAnimationSpec = spec)
