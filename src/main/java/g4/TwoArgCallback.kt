package g4

/** A two-argument callback: the HTTP/JSON completion callback type. */
typealias TwoArgCallback = Function2<Any?, Any?, Any?>
