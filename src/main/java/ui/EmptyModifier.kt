package ui

import androidx.compose.ui.Modifier

/** The empty [Modifier]. */
object EmptyModifier {
    @JvmField val instance: Modifier = Modifier
}
