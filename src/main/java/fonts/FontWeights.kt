package fonts

import androidx.compose.ui.text.font.FontWeight

/** The font weights of button labels and titles. */
object FontWeights {
    val buttonWeight = FontWeight.Medium
    val titleWeight = FontWeight.SemiBold
}
