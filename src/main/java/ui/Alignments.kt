package ui

import androidx.compose.ui.Alignment

/**
 * The alignments of the hand-emitted layouts. The slider ruler row centres its labels and
 * ticks on one line, the time indicator sits in the middle of the slider, and the spinner and text
 * boxes centre their content.
 */
object Alignments {
    val rowAlignment: Alignment.Vertical = Alignment.CenterVertically
    val indicatorAlignment: Alignment = Alignment.Center
    val boxAlignment: Alignment = Alignment.Center
}
