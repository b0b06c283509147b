/*
 * Single-argument callbacks chosen by an integer kind, each casting its argument and captured
 * target to the types its branch expects, so a mismatched kind and target fails with
 * ClassCastException. The branches sync city cells to a minute of the day, describe serial
 * descriptor elements, set descriptor annotations and mirror subscription state. Others match city
 * entries by id, create a banner ad view or load it, and resolve a navigation back stack entry.
 * Any other kind rebuilds a navigation controller and restores its saved state from a bundle.
 */
package unnamed

import api.client.AdBannerListener
import H3.MultiRoleHolder
import I3.CityEntry
import J3.PurchaseGate
import R3.UserCityCellViewModel
import android.content.Context
import android.os.Bundle
import com.google.android.gms.internal.measurement.s1_2
import com.google.android.gms.internal.measurement.w1_2
import com.ironsource.rh
import com.revenuecat.purchases.CustomerInfo
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import w1.h
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

/** Single-argument function object; [kind] selects the behaviour, [target] is the captured value. */
class LambdaAdapter(val kind: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * Builds a kind-10 adapter that captures the navigator as its target.
     */
    constructor(navigator: w1.F_2<*>, options: NavOptions) : this(10, navigator)

    override fun invoke(p1: Any?): Any? = when (kind) {
        // The argument is the minutes of the day from the time slider: with 540 the user cell's
        // minutes become 540L, and if its state is Loaded its item is updated too.
        0 -> {
            val minutes = (p1 as Int).toLong()
            val viewModel = target as CityListViewModel
            val cellViewModel = viewModel.userCityCellViewModel
            cellViewModel.minutes = minutes
            val state = cellViewModel.state
            if (state.value is UserCityCellViewModel.State.Loaded) {
                (state.value as UserCityCellViewModel.State.Loaded).item.updateMinutes(minutes)
            }
            // Every listed cell is updated from the slider's minutesOfDay, read again here, rather
            // than from the argument.
            for (item in viewModel.itemsState.value) {
                item.updateMinutes(viewModel.citySelector.minutesOfDay.toLong())
            }
            Unit
        }
        1 -> {
            val i = p1 as Int
            // Yields text of the form name: serialName for the element at index i.
            val s = target as SerialDescriptor
            "${s.getElementName(i)}: ${s.getElementDescriptor(i).serialName}"
        }
        2 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            // The captured object's c field is cast unchecked to a list of annotations and
            // assigned to the builder.
            builder.annotations = (target as F4.v_2).c as List<Annotation>
            Unit
        }
        3 -> {
            val i = p1 as Int
            val s = target as SerialDescriptor
            "${s.getElementName(i)}: ${s.getElementDescriptor(i).serialName}"
        }
        4 -> {
            val info = p1 as CustomerInfo
            (target as PurchaseGate).updateSubscribed(info.activeSubscriptions.isNotEmpty())
            Unit
        }
        5 -> {
            (p1 as CityEntry).id == (target as CityEntry).id
        }
        6 -> {
            val node = p1 as G4.m_2
            val encoder = target as H4.r_2
            encoder.L(node, encoder.a_5.last() as String)
            Unit
        }
        7 -> {
            val context = p1 as Context
            // Uses the standard banner size and a fixed placement name; this branch only builds
            // the view and does not load an ad, which kind 8 does.
            val config = LevelPlayBannerAdView.Config.Builder().setAdSize(LevelPlayAdSize.BANNER).setPlacementName("clock").build()
            val adView = LevelPlayBannerAdView(context, "YOUR_AD_UNIT_ID", config)
            adView.setBannerListener(AdBannerListener(target as MultiRoleHolder))
            adView
        }
        8 -> {
            val ad = p1 as LevelPlayBannerAdView
            // Loads only while the captured state holds true; otherwise the view is left
            // untouched, and a non-Boolean value throws.
            if ((target as State<*>).value as Boolean) {
                ad.loadAd()
            }
            Unit
        }
        9 -> com.ironsource.sdk.controller.v_2.l(target as com.ironsource.sdk.controller.v_2, p1 as rh)
        10 -> {
            val entry = p1 as NavBackStackEntry
            val destination = entry.destination
            if (destination != null) {
                val impl = entry.h
                impl.a()
                val navigator = target as w1.F_2<NavDestination>
                val navigated = navigator.c(destination)
                if (navigated != null) {
                    // If the navigator returns the same destination, the existing entry is reused;
                    // otherwise the navigator's state builds an entry for the returned one. A null
                    // destination or a null result gives null.
                    if (navigated == destination) entry else navigator.b().createBackStackEntry(navigated, navigated.addInDefaultArgs(impl.a()))
                } else {
                    null
                }
            } else {
                null
            }
        }
        else -> {
            // A null bundle skips every read below, but restoreState is still called with null and
            // the controller is returned.
            val bundle = p1 as Bundle?
            val controller = B2.h_2.m(target as Context)
            if (bundle != null) {
                // The class loader is set first so that the parcelables read below are
                // unmarshalled with the controller's loader.
                bundle.classLoader = controller.a.classLoader
            }

            val store = controller.b
            if (bundle != null) {
                // Each saved piece is optional: a missing key stores null instead of throwing.
                store.d_3 = if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                    s1_2.D("android-support-nav:controller:navigatorState", bundle)
                } else {
                    null
                }
                store.e = if (bundle.containsKey("android-support-nav:controller:backStack")) {
                    (s1_2.E("android-support-nav:controller:backStack", bundle) as List<Bundle>).toTypedArray()
                } else {
                    null
                }
                val backStackMap = store.m
                // The map is cleared before refilling so that saved stacks from an earlier restore
                // do not survive.
                backStackMap.clear()
                // Both arrays are required; they are paired by position, the destination id at
                // index i with the back stack id at index i, and an empty id is stored as null.
                if (bundle.containsKey("android-support-nav:controller:backStackDestIds") && bundle.containsKey("android-support-nav:controller:backStackIds")) {
                    val backStackDestIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                        ?: w1_2.s("android-support-nav:controller:backStackDestIds")
                    val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                        ?: w1_2.s("android-support-nav:controller:backStackIds")
                    var index = 0
                    for (destId in backStackDestIds) {
                        val next = index + 1
                        store.l[destId] = if (backStackIds[index] != "") {
                            backStackIds[index]
                        } else {
                            null
                        }
                        index = next
                    }
                }
                if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                    val backStackStates = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                        ?: w1_2.s("android-support-nav:controller:backStackStates")
                    // Ids listed without a matching per-id entry are skipped rather than stored as
                    // empty.
                    for (id in backStackStates) {
                        val backStackId = "android-support-nav:controller:backStackStates:$id"
                        if (!bundle.containsKey(backStackId)) {
                            continue
                        }
                        val backStackNavigationStates = s1_2.E(
                            "android-support-nav:controller:backStackStates:$id",
                            bundle
                        )
                        // Each saved Bundle is wrapped and appended in turn, so the deque keeps
                        // the order in which the stack was saved.
                        val listOfBackStack = ArrayDeque<w1.j_2>(backStackNavigationStates.size)
                        for (parcelable in backStackNavigationStates) {
                            listOfBackStack.addLast(w1.j_2(parcelable as Bundle))
                        }
                        backStackMap[id] = listOfBackStack
                    }
                }
            }
            if (bundle != null) {
                val deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                // null when the key is absent from the bundle
                val handled: Boolean? = if (!deepLinkHandled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                    null
                } else {
                    deepLinkHandled
                }
                // A missing key therefore ends up as false, the same as an explicit false.
                controller.e = handled ?: false
            }
            controller.restoreState(bundle)
            controller
        }
    }
}
