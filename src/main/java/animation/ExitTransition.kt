package animation

/** Bridge: Compose animation's ExitTransition. */
typealias ExitTransition = androidx.compose.animation.ExitTransition
