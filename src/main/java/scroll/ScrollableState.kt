package scroll

/** Bridge: the slider's scroll state, foundation's [androidx.compose.foundation.ScrollState]. */
typealias ScrollableState = androidx.compose.foundation.ScrollState
