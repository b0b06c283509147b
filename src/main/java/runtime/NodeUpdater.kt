package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Compose's [Updater.set], called as (composer, setter, value). */
object NodeUpdater {
    fun <N, V> set(composer: Composer, setter: N.(V) -> Unit, value: V) =
        Updater<N>(composer).set(value, setter)
}
