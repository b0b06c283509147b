/*
 * Holds the composable row content for the current-time button: one uppercase text label in the
 * theme's button text colour at 14sp.
 */
package app.timeslider

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import theme.AppColors as ThemeColors

public object CurrentTimeButtonContent {
    public val INSTANCE: @Composable RowScope.() -> Unit = {
        Text(
            text = "CURRENT TIME",
            color = ThemeColors.buttonText,
            fontSize = 14.sp,
        )
    }
}
