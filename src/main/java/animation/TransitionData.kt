package animation

/** Bridge: Compose animation's ContentTransform (enter, exit, z-index, size transform). */
typealias TransitionData = androidx.compose.animation.ContentTransform
