package app.screens

import androidx.navigation.NavHostController

/** Click handler of the add button: opens the add-city screen. */
class NavigationAction(val navController: NavHostController, val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.navigate("add_city")
    }
}
