package navigation

import androidx.navigation.NavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

/** Bridges: the decompiled navigation files' names for navigation-compose's public API. */
typealias NavControllerState = androidx.navigation.NavHostController
typealias NavGraphBuilder = androidx.navigation.NavGraphBuilder
typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry

fun NavArgument(type: NavType<*>, nullable: Boolean): NavArgument =
    NavArgument.Builder().setType(type).setIsNullable(nullable).build()

fun NamedNavArgument(name: String, argument: NavArgument): androidx.navigation.NamedNavArgument = navArgument(name) {
    type = argument.type
    nullable = argument.isNullable
}

object NavTypes {
    val StringType: NavType<String?> = NavType.StringType
}
