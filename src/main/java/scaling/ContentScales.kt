package scaling

import androidx.compose.ui.layout.ContentScale

/** Bridge: the scale of button images (whole image inside the bounds). */
object ContentScales {
    val imageScale: ContentScale = ContentScale.Fit
}
