package settings

import J3.PurchaseGate
import androidx.lifecycle.ViewModel

/** The settings screen's state: whether the unlock row is still offered. */
class SettingsViewModel(val billing: PurchaseGate) : ViewModel()
