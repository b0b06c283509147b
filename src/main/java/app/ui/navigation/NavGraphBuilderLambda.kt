/*
 * Serves two jobs, chosen by kind, and the untyped fields mean different things in each. Kind 0
 * fills a NavGraphBuilder with the clock, add_city, settings and paywall destinations. It wraps
 * each route object in a ComposableLambda. Any other kind turns an animated navigation change into
 * a ContentTransform. That path reads the fields as a z-index map, a composition-side list of
 * entries, a ComposeNavigator, a predictive-back flag, and three functions that give the enter,
 * exit and size transitions.
 */
package app.ui.navigation

import account.AccountViewModel
import android.content.Context
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import animation.SizeTransform
import animation.TransformSpec
import animation.initialState
import animation.targetState
import app.paywall.PaywallViewModel
import city.search.CitySearchViewModel
import lambdas.ComposableLambda
import navbuilder.NavGraphBuilders
import navigation.NamedNavArgument
import navigation.NavArgument
import navigation.NavTypes
import settings.SettingsViewModel
import unnamed.CityListViewModel

class NavGraphBuilderLambda(
    val appState: Any?,
    val navController: Any?,
    val repository: Any?,
    val viewModel: Any?,
    val settingsViewModel: Any?,
    val context: Any?,
    val settingsRepository: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val builder = p1 as NavGraphBuilder
            val state = appState as CityListViewModel
            val controller = navController as NavHostController
            val clockContent = ComposableRouteContent(state, controller, 0)
            // "clock" is the route NavHostSetup uses as the start destination.
            NavGraphBuilders.composable(builder, "clock", null, ComposableLambda(-1990844231, true, clockContent), 254)
            val addCityContent = AddCityRoute(state, repository as CitySearchViewModel, controller)
            NavGraphBuilders.composable(builder, "add_city", null, ComposableLambda(-121083422, true, addCityContent), 254)
            val settingsContent = SettingsRoute(viewModel as AccountViewModel, controller, settingsViewModel as SettingsViewModel, context as Context)
            NavGraphBuilders.composable(builder, "settings", null, ComposableLambda(-291922879, true, settingsContent), 254)
            val stringType = NavTypes.StringType
            val argument = NavArgument(stringType, true)
            val arguments = listOf(NamedNavArgument("source", argument))
            val paywallContent = ComposableRouteContent(settingsRepository as PaywallViewModel, controller, 1)
            // The paywall route takes source as a query parameter, declared by the single named
            // string argument in arguments.
            NavGraphBuilders.composable(builder, "paywall?source={source}", arguments, ComposableLambda(-462762336, true, paywallContent), 252)
            Unit
        }
        else -> {
            val entry = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
            // The check reads the entry list through the State held in context. An initial entry
            // missing from that list gets the no-animation branch below.
            val contains = ((context as State<*>).value as List<*>).contains(entry.initialState())
            var zIndex = 0.0f
            val transform: ContentTransform
            if (contains) {
                val initialId = (entry.initialState() as NavBackStackEntry).id
                val zIndices = appState as MutableObjectFloatMap<String>
                // The first time an entry is seen, it is stored with z-index 0, so later changes
                // have a baseline.
                if (zIndices.containsKey(initialId)) {
                    zIndex = zIndices[initialId]
                } else {
                    zIndices.set(initialId, 0.0f)
                }
                // Example: A has 0 and you navigate to B while A stays on the back stack, so B is
                // stored with 1. When you pop back to A, B is no longer on the back stack, so A
                // gets 1 − 1 = 0.
                if ((entry.targetState() as NavBackStackEntry).id != (entry.initialState() as NavBackStackEntry).id) {
                    // Lowered on a pop (the initial entry left the back stack) or in predictive back, raised otherwise
                    if ((navController as ComposeNavigator).backStack.value.contains(entry.initialState()) && !((settingsRepository as State<*>).value as Boolean)) {
                        zIndex += 1.0f
                    } else {
                        zIndex -= 1.0f
                    }
                }
                // The result is stored under the target's id, so the next change from that entry
                // starts from this value.
                zIndices.set((entry.targetState() as NavBackStackEntry).id, zIndex)
                val enter = (repository as Function1<Any?, Any?>).invoke(entry) as EnterTransition
                val exit = (viewModel as Function1<Any?, Any?>).invoke(entry) as ExitTransition
                val size = (settingsViewModel as Function1<Any?, Any?>).invoke(entry) as SizeTransform
                transform = ContentTransform(enter, exit, zIndex, size)
            } else {
                // Both transitions are None and the z-index is 0, so entries outside the list
                // switch without an animation.
                val enter = EnterTransition.None
                val exit = ExitTransition.None
                val spec = TransformSpec.NoTransform
                val size = SizeTransform(spec)
                transform = ContentTransform(enter, exit, 0.0f, size)
            }
            transform
        }
    }
}
