package textlayout

/** Bridge: the merged text-field code's name for Compose's [androidx.compose.ui.text.input.TextFieldValue]. */
typealias LayoutPosition = androidx.compose.ui.text.input.TextFieldValue
