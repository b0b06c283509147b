package layout

import androidx.compose.foundation.layout.Arrangement

/** The slider ruler row's arrangement (Row's default). */
object Arrangements {
    val rowArrangement: Arrangement.Horizontal = Arrangement.Start
}
