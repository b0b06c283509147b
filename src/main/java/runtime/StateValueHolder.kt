package runtime

/** Bridge: a Compose State read for its list value (NavHost's visible back-stack entries). */
typealias StateValueHolder = androidx.compose.runtime.State<*>
