package androidx.lifecycle

/** Bridge: a generated name for ViewModelProvider.Factory. */
typealias P_2 = ViewModelProvider.Factory
