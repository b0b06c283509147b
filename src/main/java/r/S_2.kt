package r

/** Bridge: the receiver of a card's content. */
typealias S_2 = androidx.compose.foundation.layout.ColumnScope
