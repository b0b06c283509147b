package com.google.android.gms.internal.measurement

import android.os.Bundle
import androidx.savedstate.read

// savedstate reader calls behind s1_2.D and s1_2.E (in their own file for the import).

internal fun readSavedState(key: String, state: Bundle): Bundle = state.read { getSavedState(key) }

internal fun readSavedStateList(key: String, state: Bundle): List<Bundle> = state.read { getSavedStateList(key) }
