/*
 * Builds the app's navigation host and starts the ad SDK. NavHostSetup works inside a Compose
 * restart group. It skips itself when none of its seven inputs changed. Otherwise it remembers a
 * view-bound side effect and a graph builder, and passes them to the host with "clock" as the
 * start route. When the group ends, it registers a lambda that re-runs it with the same arguments.
 * initLevelPlay asks LevelPlay to initialise interstitial and rewarded formats for the analytics
 * user ID.
 */
package app.ui.navigation

import account.AccountViewModel
import J3.AnalyticsFlags
import ads.InitCallback
import android.content.Context
import android.view.View
import androidx.compose.ui.platform.LocalView
import app.paywall.PaywallViewModel
import city.search.CitySearchViewModel
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayInitRequest
import com.vdugnist.timezoneconverter.MainActivity
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import navui.NavHosts
import runtime.end
import runtime.Effects
import settings.SettingsViewModel
import unnamed.CityListViewModel
import unnamed.ThunkAdapter

fun NavHostSetup(
    appState: CityListViewModel,
    repository: CitySearchViewModel,
    settingsRepository: PaywallViewModel,
    viewModel: AccountViewModel,
    settingsViewModel: SettingsViewModel,
    navController: NavHostController,
    context: Context,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(-778727236)
    // Each parameter gets its own bit field: the higher bit means changed and the lower bit means
    // unchanged, for example 4 or 2 for appState and 32 or 16 for repository.
    val dirtyArgs = changed or (if (composer.changed(appState)) 4 else 2) or (if (composer.changed(repository)) 32 else 16) or
        (if (composer.changed(settingsRepository)) 256 else 128) or (if (composer.changed(viewModel)) 2048 else 1024) or
        (if (composer.changed(settingsViewModel)) 16384 else 8192) or (if (composer.changed(navController)) 131072 else 65536)
    // When nothing changed and changed is 0, dirty is 2+16+128+1024+8192+65536+524288 = 599186,
    // which is exactly the value the skip test expects.
    val dirty = (if (composer.changed(context)) 1048576 else 524288) or dirtyArgs
    // Nothing changed and the composer may skip this group
    if ((0x92493 and dirty) == 599186 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val view = composer.consume(LocalView) as View
        composer.startReplaceGroup(967872775)
        val viewChanged = composer.changed(view)
        var effect = composer.rememberedValue()
        val empty = Composer.Empty
        // The effect is rebuilt only when LocalView gives a different view or the slot is still
        // empty, so one instance survives recompositions with the same view.
        if (viewChanged || effect === empty) {
            effect = ThunkAdapter(3, view)
            composer.updateRememberedValue(effect)
        }
        val function = effect as () -> Unit
        composer.end(false)
        Effects.sideEffect(function, composer)
        composer.startReplaceGroup(967880490)
        // For appState, repository and viewModel, a changed bit already set in dirty makes the
        // expression true without asking the composer again.
        val invalid = ((dirty and 0xe) == 4 || composer.changed(appState)) or composer.changed(navController) or
            ((dirty and 0x70) == 32 || composer.changed(repository)) or ((dirty and 0x1c00) == 2048 || composer.changed(viewModel)) or
            composer.changed(settingsViewModel) or composer.changed(context) or composer.changed(settingsRepository)
        var graph = composer.rememberedValue()
        // The remembered graph builder is replaced whenever any of the seven inputs differs, so
        // the destinations always capture the current objects.
        if (invalid || graph === empty) {
            val graphBuilder = NavGraphBuilderLambda(appState, navController, repository, viewModel, settingsViewModel, context, settingsRepository, 0)
            composer.updateRememberedValue(graphBuilder)
            graph = graphBuilder
        }
        val builder = graph as Function1<Any?, Any?>
        composer.end(false)
        // Shifting dirty right by 15 moves navController's bits into the lowest field, so a
        // changed controller becomes 131072 >> 15 = 4.
        NavHosts.navHost(navController, "clock", null, null, null, null, null, builder, composer, ((dirty shr 15) and 0xe) or 0x30)
    }
    val scope = composer.endRestartGroup()
    // The scope is null when nothing read during this pass can invalidate it; the original changed
    // value is passed on, not the computed dirty mask.
    if (scope != null) {
        scope.updateScope(NavHostRestartLambda(appState, repository, settingsRepository, viewModel, settingsViewModel, navController, context, changed))
    }
}

fun initLevelPlay(appState: CityListViewModel, activity: MainActivity, attempt: Int) {
    // Calls with an attempt above 2 return at once; the attempt count is passed on to
    // InitCallback.
    if (attempt > 2) return
    val adFormats = listOf(LevelPlay.AdFormat.INTERSTITIAL, LevelPlay.AdFormat.REWARDED)
    LevelPlay.init(
        activity,
        LevelPlayInitRequest.Builder("YOUR_LEVELPLAY_APP_KEY").withLegacyAdFormats(adFormats).withUserId((appState.analytics.flags as AnalyticsFlags).userId as String).build(),
        InitCallback(appState, activity, attempt)
    )
}
