package lambdas

/**
 * The shapes of the hand-written content lambdas. At run time Compose calls a composable
 * lambda as (composer, changed), or as (scope, composer, changed) when it has a receiver scope.
 */
typealias ComposeContentFunction2 = (Any?, Any?) -> Any?

typealias ComposeContentFunction3 = (Any?, Any?, Any?) -> Any?
