// Stands in for navigation's private NavBackStackEntryImpl.SavedStateViewModel: the view model that holds a
// back-stack entry's SavedStateHandle.
package z1

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class b_2(val b: SavedStateHandle) : ViewModel()
