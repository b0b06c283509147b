package material

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import runtime.compose

/**
 * Material3's indeterminate [CircularProgressIndicator]. The call gives the stroke width in
 * whole dp, the track colour as a packed colour and the stroke cap by its number (0 Butt, 1 Round,
 * 2 Square).
 */
object ProgressIndicators {
    fun circular(
        modifier: Modifier, color: Color, strokeWidth: Int, trackColor: Long, strokeCap: Int,
        composer: Composer, changed: Int
    ) {
        composer.compose {
            CircularProgressIndicator(
                modifier, color, strokeWidth.dp, Color(trackColor.toULong()),
                listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[strokeCap]
            )
        }
    }
}
