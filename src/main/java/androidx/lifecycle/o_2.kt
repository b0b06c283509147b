package androidx.lifecycle

/** Bridge: a generated name for Lifecycle.State. */
typealias o_2 = Lifecycle.State
