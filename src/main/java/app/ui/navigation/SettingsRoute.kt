package app.ui.navigation

import account.AccountViewModel
import android.content.Context
import animation.NavTransitionScope
import com.google.android.gms.internal.measurement.s1_2
import navigation.NavBackStackEntry
import navigation.NavControllerState
import runtime.Composer
import settings.SettingsViewModel

class SettingsRoute(
    val viewModel: AccountViewModel,
    val navController: NavControllerState,
    val settingsViewModel: SettingsViewModel,
    val context: Context
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The casts only check the route arguments' types; apart from the composer they go unused, and
     * the screen takes its state from the constructor fields.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        p1 as NavTransitionScope
        p2 as NavBackStackEntry
        val composer = p3 as Composer
        (p4 as Number).toInt()
        s1_2.h(viewModel, navController, settingsViewModel, context, composer, 8)
        return Unit
    }
}
