package w1

/** Bridge: a generated name for navigation's NavDestination. */
typealias t_2 = androidx.navigation.NavDestination
