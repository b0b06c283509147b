package runtime

import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Composer

/** Runs the real [SideEffect] with the given composer. */
object Effects {
    fun sideEffect(effect: () -> Unit, composer: Composer) = composer.compose { SideEffect(effect) }
}
