package functions

/** The device-identifiers completion: a map of identifier name to value. */
typealias ResultFunction = (Map<String, String>) -> Unit
