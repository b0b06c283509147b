package runtime

import androidx.compose.runtime.Composer

/** Bridge: the composer's "nothing remembered yet" sentinel. */
object Composers {
    val Empty: Any? = Composer.Empty
}
