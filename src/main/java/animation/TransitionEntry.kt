package animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/** Bridge: the AnimatedContent transition scope of NavHost's back-stack entries. */
typealias TransitionEntry = AnimatedContentTransitionScope<NavBackStackEntry>

/** The scope's `initialState` and `targetState`, in the call form the optimised code writes. */
fun <S> AnimatedContentTransitionScope<S>.initialState(): S = initialState

fun <S> AnimatedContentTransitionScope<S>.targetState(): S = targetState
