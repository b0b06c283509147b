// Stands in for navigation's internal NavBackStackEntryState: one saved back-stack entry read from its
// state bundle (id, destination id, arguments, saved state); a missing key fails as savedstate's reader does.
package w1

import android.os.Bundle
import androidx.savedstate.read

class j_2(state: Bundle) {
    val id: String = state.read { getString("nav-entry-state:id") }
    val destinationId: Int = state.read { getInt("nav-entry-state:destination-id") }
    val args: Bundle = state.read { getSavedState("nav-entry-state:args") }
    val savedState: Bundle = state.read { getSavedState("nav-entry-state:saved-state") }
}
