package animation

/** Bridge: Compose animation's EnterTransition. */
typealias EnterTransition = androidx.compose.animation.EnterTransition
