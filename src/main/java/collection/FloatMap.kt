package collection

/** Bridge: NavHost's z-index map, an androidx.collection MutableObjectFloatMap keyed by back-stack entry id. */
typealias FloatMap = androidx.collection.MutableObjectFloatMap<String>
