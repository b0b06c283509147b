// Stands in for compose-ui-text's internal throw helpers (throwIllegalStateException /
// throwIllegalArgumentException), which the optimiser gathered under one name.
package K0

object Logger2 {
    fun illegalState(message: String) {
        throw IllegalStateException(message)
    }

    fun illegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }
}
