package account

import H3.MultiRoleHolder
import androidx.lifecycle.ViewModel

/** The settings screen's user side: where its link events are logged. */
class AccountViewModel(val analytics: MultiRoleHolder) : ViewModel()
