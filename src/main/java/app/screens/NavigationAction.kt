package app.screens

/** Click handler of the add button: opens the add-city screen. */
class NavigationAction(val navController: navigation.NavControllerState, val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.navigate("add_city")
    }
}
