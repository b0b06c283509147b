/*
 * No-argument callbacks chosen by an integer kind, each casting the captured target to what its
 * branch needs. They refresh the city list's visibility, hash a descriptor, add a lifecycle
 * observer, pick a window helper by SDK level and run a captured function. Others toggle a cell's
 * flow, fetch a back stack entry's saved-state model, or, for any other kind, build a deep link
 * from a string.
 */
package unnamed

import R3.CityCellViewModel
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.serialization.descriptors.SerialDescriptor
import w1.h

/** No-argument function object; [kind] selects the behaviour, [target] is the captured value. */
class ThunkAdapter(val kind: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as CityListViewModel).refreshVisibility()
            Unit
        }
        1 -> {
            val descriptor = target as SerialDescriptor
            descriptor.hashCode()
        }
        2 -> {
            val owner = target as SavedStateRegistryOwner
            owner.lifecycle.addObserver(F1.b_2(owner))
            Unit
        }
        3 -> {
            val window = ((target as View).context as Activity).window
            val sdk = Build.VERSION.SDK_INT
            (if (sdk >= 35) g1.S_2(window) else if (sdk >= 30) g1.Q_2(window) else g1.P_2(window)).w(true)
            Unit
        }
        4 -> {
            (target as () -> Any?)()
            Unit
        }
        5 -> {
            val item = target as CityCellViewModel
            val active = item.info.active || item.selected
            // The flow becomes true only when the item is neither active nor selected; for
            // example, an inactive, unselected item gives true.
            item.flow.value = !active
            Unit
        }
        6 -> androidx.lifecycle.I_2.f(target as ViewModelStoreOwner)
        7 -> {
            val handle = (target as NavBackStackEntry).h
            if (!handle.i) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            } else {
                if (handle.j.c == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                } else {
                    val factory = handle.m.value as ViewModelProvider.Factory
                    val provider = ViewModelProvider.create(handle.a, factory)
                    val modelClass = z1.b_2::class
                    val canonicalName = modelClass.java.canonicalName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    // Uses the default key form for the class, so repeated calls against the same
                    // store return the same model instance.
                    val model = provider["androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass]
                    model.b
                }
            }
        }
        8 -> B2.h_2.m(target as Context)
        else -> NavDeepLink(target as String)
    }
}
