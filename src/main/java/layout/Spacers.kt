package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import runtime.compose

/** Bridge: foundation's [Spacer], called as (composer, modifier). */
object Spacers {
    fun spacer(composer: Composer, modifier: Modifier) {
        composer.compose { Spacer(modifier) }
    }
}
