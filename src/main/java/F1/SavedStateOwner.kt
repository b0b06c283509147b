package F1

/** Bridge: savedstate's SavedStateRegistryOwner (`e_2` is another generated name for it). */
typealias SavedStateOwner = androidx.savedstate.SavedStateRegistryOwner
typealias e_2 = SavedStateOwner
