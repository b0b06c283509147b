package navhost

/** Bridge: navigation-compose's ComposeNavigator. */
typealias ComposeNavigator = androidx.navigation.compose.ComposeNavigator
