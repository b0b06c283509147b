package I

/** Restart lambdas pass on their changed flags (the force bit is already set by the caller). */
object RandomUtil {
    fun changedFlags(flags: Int): Int = flags
}
