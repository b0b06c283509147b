package runtime

/** Bridge: the decompiled code's name for Compose's [androidx.compose.runtime.State]. */
typealias ValueState<T> = androidx.compose.runtime.State<T>
