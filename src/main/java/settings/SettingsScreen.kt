/*
 * Builds the settings screen from a Composer-taking function: a full-width column with the back
 * row, two links to pages from ApiClient.pageUrl and, only while billing is inactive, a button to
 * the paywall. Each link is a text button that runs its ClickAction on tap; the ClickAction is
 * given the page URL, the context and the account's analytics.
 */
package settings

import account.AccountViewModel
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import api.client.ApiCallback
import api.client.ApiClient
import app.screens.ClickAction
import app.screens.DialogButtonLambda
import app.screens.TextLambda
import runtime.compose
import runtime.restartable
import z2.FuturesKt

/** The settings screen: back, the terms and privacy pages, and the unlock row while unpaid. */
fun settingsScreen(account: AccountViewModel, navController: NavHostController, settings: SettingsViewModel, context: Context, composer: Composer) =
    composer.compose {
        Column(Modifier.fillMaxSize()) {
            FuturesKt.navigationContent(navController, currentComposer, 0)
            LinkRow("Terms of Use", ClickAction(ApiClient.pageUrl("tos.html"), context, account.analytics, 1))
            LinkRow("Privacy Policy", ClickAction(ApiClient.pageUrl("pp.html"), context, account.analytics, 1))
            // Read at composition, so the unlock row is emitted only while billing.active is
            // false.
            if (!settings.billing.active) {
                // The query marks settings as the paywall's source.
                unlockRow({ navController.navigate("paywall?source=settings") }, currentComposer, 54)
            }
        }
    }

@Suppress("UNCHECKED_CAST")
@Composable
private fun LinkRow(title: String, onClick: ClickAction) {
    // The cast gives TextLambda's label the RowScope receiver that TextButton expects.
    TextButton(onClick = { onClick() }, content = TextLambda(title, 2) as @Composable RowScope.() -> Unit)
}

/** The unlock row: opens the paywall. ApiCallback kind 4 restarts it. */
@Suppress("UNCHECKED_CAST")
fun unlockRow(onClick: Any, composer: Composer, changed: Int) {
    composer.restartable(-2061946633, ApiCallback(4, onClick)::invoke) {
        // onClick is cast back to the click lambda; any other value passed in throws
        // ClassCastException here.
        Button(onClick = onClick as () -> Unit, content = DialogButtonLambda.unlockContent as @Composable RowScope.() -> Unit)
    }
}
