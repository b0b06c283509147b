package scaling

import androidx.compose.ui.layout.ContentScale

/** The scale of button images (whole image inside the bounds). */
object ContentScales {
    val imageScale: ContentScale = ContentScale.Fit
}
