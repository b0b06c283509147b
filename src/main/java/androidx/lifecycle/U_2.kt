package androidx.lifecycle

/** Bridge: a generated name for ViewModelStoreOwner. */
typealias U_2 = ViewModelStoreOwner
