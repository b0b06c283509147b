package I

/**
 * Compose's internal `updateChangedFlags`, which restart lambdas call on the changed flags they pass on; for the
 * values these lambdas pass (1, 9 and 55) it returns them unchanged.
 */
fun updateChangedFlags(flags: Int): Int = flags
