package ui

import androidx.compose.ui.Modifier

/** Bridge: the empty [Modifier]. */
object EmptyModifier {
    @JvmField val instance: Modifier = Modifier
}
