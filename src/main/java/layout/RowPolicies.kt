/*
 * Gets foundation's internal Row measure policy from plain code by running it inside a composable
 * lambda with the caller's composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

/** The measure policy that foundation's inline Row hands to its layout node. */
object RowPolicies {
    fun rowMeasurePolicy(
        arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer,
        changed: Int
    ): MeasurePolicy {
        // rowMeasurePolicy is composable, so it can be called only from a composable body such as
        // this one.
        val body: @Composable () -> MeasurePolicy = {
            androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment)
        }
        // At run time the lambda takes (Composer, Int); changed is passed as 1, as in
        // runtime.compose.
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> MeasurePolicy)(composer, 1)
    }
}
