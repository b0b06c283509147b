/*
 * Adds a composable destination to a navigation graph from plain code.
 */
package navbuilder

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.compose.composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import runtime.uncheckedCast

/** Navigation-compose's `composable(route, arguments) { }` destination builder. */
object NavGraphBuilders {
    /**
     * Null arguments become an empty list, and the content is cast unchecked to the destination's
     * composable lambda type.
     */
    fun composable(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: Any, mask: Int) =
        builder.composable(route, arguments ?: emptyList(), content = uncheckedCast<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>(content))
}
