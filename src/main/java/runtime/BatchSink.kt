package runtime

/** Bridge: a Compose State read for its Boolean value (NavHost's predictive-back flag). */
typealias BatchSink = androidx.compose.runtime.State<*>
