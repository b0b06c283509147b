package I

/** Bridge: another generated name for the Compose runtime's Composer. */
typealias Composer = androidx.compose.runtime.Composer
