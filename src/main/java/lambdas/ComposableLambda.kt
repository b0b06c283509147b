package lambdas

import androidx.compose.runtime.internal.composableLambdaInstance

/** Wraps a composable body (a FunctionN taking the Composer and changed flags) as Compose does. */
fun ComposableLambda(key: Int, tracked: Boolean, block: Any) = composableLambdaInstance(key, tracked, block)
