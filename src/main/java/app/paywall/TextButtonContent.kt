/*
 * Two reusable composable lambdas with a RowScope receiver: a "Restore purchases" label in the
 * theme's button text color at 16 sp, and a plain "Ok" label.
 */
package app.paywall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import theme.AppColors as ThemeColors

object TextButtonContent {
    val restoreButton: @Composable RowScope.() -> Unit = {
        Text(
            "Restore purchases",
            color = ThemeColors.buttonText,
            fontSize = 16.sp,
        )
    }

    val okButton: @Composable RowScope.() -> Unit = {
        Text("Ok")
    }
}
