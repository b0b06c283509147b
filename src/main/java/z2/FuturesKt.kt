/*
 * Draws the back row of the secondary screens inside a restartable group with a fixed key, using
 * the ApiCallback that wraps navController as its restart entry. The row spans the full width and
 * holds one text button; a tap pops the back stack.
 */
package z2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.navigation.NavHostController
import api.client.ApiCallback
import app.screens.DialogButtonLambda
import runtime.restartable

/** The top bar of the secondary screens: a back button. */
object FuturesKt {
    @Suppress("UNCHECKED_CAST")
    fun navigationContent(navController: NavHostController, composer: Composer, changed: Int) {
        composer.restartable(-1402306120, ApiCallback(3, navController)::invoke) {
            Row(Modifier.fillMaxWidth()) {
                // The content description names the button for screen readers.
                TextButton(onClick = { navController.popBackStack() }, Modifier.semantics { contentDescription = "Back" }, content = DialogButtonLambda.resetTextButton as @Composable RowScope.() -> Unit)
            }
        }
    }
}
