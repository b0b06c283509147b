/*
 * Emits an empty Spacer with the given modifier through the caller's composer.
 */
package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import runtime.compose

/** Foundation's [Spacer], called as (composer, modifier). */
object Spacers {
    fun spacer(composer: Composer, modifier: Modifier) {
        composer.compose { Spacer(modifier) }
    }
}
