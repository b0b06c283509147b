package animation

import androidx.compose.animation.AnimatedContentTransitionScope

/** The scope's `initialState` and `targetState`, in the call form the optimised code writes. */
fun <S> AnimatedContentTransitionScope<S>.initialState(): S = initialState

fun <S> AnimatedContentTransitionScope<S>.targetState(): S = targetState
