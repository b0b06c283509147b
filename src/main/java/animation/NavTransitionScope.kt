package animation

/** Bridge: the receiver of a navigation destination's content. */
typealias NavTransitionScope = androidx.compose.animation.AnimatedContentScope
