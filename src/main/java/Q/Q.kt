package Q

import lambdas.ComposableLambda

/** Bridge: the city list's name for [ComposableLambda]. */
fun d(key: Int, tracked: Boolean, block: Any) = ComposableLambda(key, tracked, block)
