@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import runtime.compose

/**
 * Foundation's [Box] without content, and the measure policy that its inline form hands to
 * the layout node (`maybeCachedBoxMeasurePolicy`, published for inlining only).
 */
object Boxes {
    fun box(modifier: Modifier, composer: Composer, changed: Int) {
        composer.compose { Box(modifier) }
    }

    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)
}
