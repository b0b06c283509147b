package w1

/** Bridge: a generated name for navigation's NavOptions. */
typealias B_2 = androidx.navigation.NavOptions
