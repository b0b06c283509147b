/*
 * Supplies the settings destination: the navigation host calls invoke with the animation scope,
 * back stack entry, composer and a changed mask. The call forwards the account and settings view
 * models, controller and context to s1_2.h.
 */
package app.ui.navigation

import account.AccountViewModel
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.android.gms.internal.measurement.s1_2
import settings.SettingsViewModel

class SettingsRoute(
    val viewModel: AccountViewModel,
    val navController: NavHostController,
    val settingsViewModel: SettingsViewModel,
    val context: Context
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Any argument of another type makes these casts throw a ClassCastException before the
        // screen is called.
        p1 as AnimatedContentScope
        p2 as NavBackStackEntry
        val composer = p3 as Composer
        (p4 as Number).toInt()
        s1_2.h(viewModel, navController, settingsViewModel, context, composer, 8)
        return Unit
    }
}
