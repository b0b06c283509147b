package theme

import androidx.compose.ui.graphics.Color

/** The app's colours: dark text on a light background, with an orange accent. */
object AppColors {
    val labelColor = Color(0xFF212121)
    val buttonText = Color(0xFF1565C0)
    val accent = Color(0xFFE65100)
    val tickColor = Color(0xFF757575)
    val indicatorColor = Color(0xFFD32F2F)
    val dividerColor = Color(0xFFE0E0E0)
    val progressColor = Color(0xFF1565C0)
}
