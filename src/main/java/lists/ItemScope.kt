package lists

/** Bridge: the scope of a lazy list item. */
typealias ItemScope = androidx.compose.foundation.lazy.LazyItemScope
