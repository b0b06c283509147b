/*
 * Builds navigation arguments from plain calls: NavArgument sets type and nullability, and
 * NamedNavArgument copies both onto a named argument.
 */
package navigation

import androidx.navigation.NavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

fun NavArgument(type: NavType<*>, nullable: Boolean): NavArgument =
    NavArgument.Builder().setType(type).setIsNullable(nullable).build()

fun NamedNavArgument(name: String, argument: NavArgument): androidx.navigation.NamedNavArgument = navArgument(name) {
    type = argument.type
    nullable = argument.isNullable
}

object NavTypes {
    val StringType: NavType<String?> = NavType.StringType
}
