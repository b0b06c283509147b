package functions

/** A completion callback taking (result, error). */
typealias ResultCallback = Function2<Any?, Any?, Any?>
