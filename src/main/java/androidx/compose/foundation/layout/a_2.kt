package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Bridge: [BoxScope]'s `align`, called as (modifier, alignment) on the scope it is given. */
class a_2(private val scope: BoxScope) {
    fun a(modifier: Modifier, alignment: Alignment) = with(scope) { modifier.align(alignment) }
}
