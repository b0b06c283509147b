package runtime

/** Bridge: the composer's "nothing remembered yet" sentinel. */
object Composers {
    val Empty: Any? = Composer.Empty
}
