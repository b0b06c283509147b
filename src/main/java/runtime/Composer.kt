package runtime

import androidx.compose.runtime.Composer

/* Composer calls in the forms the decompiled screens write them. */

fun Composer.isSkipping(): Boolean = skipping

/** Closes a node (`true`, after `startNode`) or a replace group (`false`). */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun Composer.startGroup(key: Int) = startReplaceGroup(key)

fun Composer.currentLocals() = currentCompositionLocalMap

/** Runs [content] with this composer: a composable lambda is a `(Composer, Int) -> Unit` at run time. */
@Suppress("UNCHECKED_CAST")
fun Composer.compose(content: @androidx.compose.runtime.Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(this, 1)
}

/** Runs [content] in a restart group with [key]; when the group is invalidated, [restart] reruns it. */
fun Composer.restartable(key: Int, restart: (Composer, Int) -> Unit, content: @androidx.compose.runtime.Composable () -> Unit) {
    startRestartGroup(key).compose(content)
    endRestartGroup()?.updateScope(restart)
}

/**
 * A compiled composable lambda implements every FunctionN, so Kotlin's checked cast to a function
 * type (which asks for one arity) refuses it; composable contents are cast unchecked.
 */
@Suppress("UNCHECKED_CAST")
fun <T> uncheckedCast(value: Any): T = value as T
