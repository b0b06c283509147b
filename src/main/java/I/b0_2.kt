package I

/** Bridge: a Compose state read by the banner's update. */
typealias b0_2<T> = androidx.compose.runtime.State<T>
