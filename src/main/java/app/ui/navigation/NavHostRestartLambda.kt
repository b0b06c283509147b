/*
 * Keeps the arguments of one NavHostSetup call so that the Compose runtime can run the call again
 * when its scope is invalidated.
 */
package app.ui.navigation

import account.AccountViewModel
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.paywall.PaywallViewModel
import city.search.CitySearchViewModel
import settings.SettingsViewModel
import unnamed.CityListViewModel

/** Restarts [NavHostSetup] with its original arguments when its scope is invalidated. */
class NavHostRestartLambda(
    val appState: CityListViewModel,
    val repository: CitySearchViewModel,
    val settingsRepository: PaywallViewModel,
    val viewModel: AccountViewModel,
    val settingsViewModel: SettingsViewModel,
    val navController: NavHostController,
    val context: Context,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The force argument is not read. Instead, changed or 1 sets bit 0 of the changed flags,
        // the bit that restart calls set.
        NavHostSetup(appState, repository, settingsRepository, viewModel, settingsViewModel, navController, context, composer, changed or 1)
    }
}
