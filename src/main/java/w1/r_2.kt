package w1

/** Bridge: a generated name for navigation's NavDeepLink (built from a URI pattern, as a destination's route link is). */
typealias r_2 = androidx.navigation.NavDeepLink
