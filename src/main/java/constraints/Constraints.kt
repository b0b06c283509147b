package constraints

/** A member of Compose's [androidx.compose.ui.unit.Constraints], called statically. */
object Constraints {
    fun hasBoundedWidth(constraints: androidx.compose.ui.unit.Constraints) = constraints.hasBoundedWidth
}
