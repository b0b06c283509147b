package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect

/** Runs the real [SideEffect] with the given composer. */
object Effects {
    fun sideEffect(effect: () -> Unit, composer: Composer) = composer.compose { SideEffect(effect) }
}
