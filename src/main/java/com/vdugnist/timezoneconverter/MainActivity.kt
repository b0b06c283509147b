/*
 * Builds the app's objects by hand in onCreate. One MultiRoleHolder goes to most of the view
 * models, in several roles. One PurchaseGate is shared by every view model built here and is kept
 * in step with RevenueCat's customer updates. The user's city cell is owned by the city list view
 * model. After the navigation host is set as content and the ad SDK is started, the location
 * permission decides whether the current city loads at once or after the request. onStop flushes
 * the analytics queue that the same holder kept.
 */
package com.vdugnist.timezoneconverter

import H3.MultiRoleHolder
import J3.PurchaseGate
import R3.TimeFormatters
import R3.UserCityCellViewModel
import V2.ContextProvider
import account.AccountViewModel
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.rememberNavController
import api.client.AdBannerListener
import app.paywall.PaywallViewModel
import app.ui.navigation.NavHostSetup
import app.ui.navigation.initLevelPlay
import city.search.CitySearchViewModel
import com.google.android.gms.internal.measurement.Y1_2
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.UpdatedCustomerInfoListener
import repository.DataRepository
import settings.SettingsViewModel
import unnamed.CityListViewModel
import unnamed.LambdaAdapter
import java.time.LocalTime
import kotlin.concurrent.thread

/** The app's start: builds its objects, shows the navigation host and starts the ad SDK. */
class MainActivity : ComponentActivity() {
    /**
     * Set first in onCreate; the view models built there and onStop all use this one instance.
     */
    lateinit var analytics: MultiRoleHolder
    /**
     * Kept so that onRequestPermissionsResult can reach the user cell after onCreate has returned.
     */
    lateinit var appState: CityListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = MultiRoleHolder(this)
        // A fresh launch adds one to flags.count; a recreation from saved state, such as after
        // rotation, does not.
        if (savedInstanceState == null) analytics.flags.count += 1

        val gate = PurchaseGate()
        // Purchases must be configured before sharedInstance is read on the next line.
        Purchases.configure(PurchasesConfiguration.Builder(this, "YOUR_REVENUECAT_API_KEY").build())
        // The gate follows the subscription in every customer-info update.
        Purchases.sharedInstance.updatedCustomerInfoListener = UpdatedCustomerInfoListener { LambdaAdapter(4, gate)(it) }

        // Built first, because the city list view model takes this cell as its first argument and
        // later exposes it as userCityCellViewModel.
        val userCell = UserCityCellViewModel(Y1_2.r(LocalTime.now()).toLong(), gate, TimeFormatters(), analytics)
        appState = CityListViewModel(userCell, analytics, analytics, gate, ContextProvider(applicationContext), DataRepository())
        val search = CitySearchViewModel(analytics, AdBannerListener(analytics), analytics)
        val paywall = PaywallViewModel(analytics, gate, this)
        val account = AccountViewModel(analytics)
        val settings = SettingsViewModel(gate)
        setContent {
            NavHostSetup(appState, search, paywall, account, settings, rememberNavController(), this, currentComposer, 0)
        }
        // Started after setContent, with the list view model it reports to.
        initLevelPlay(appState, this, 0)

        // If the permission is already held, the city loads now; otherwise request code 1 asks for
        // it and onRequestPermissionsResult does the load.
        if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            userCell.loadCurrentCity(this)
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs whatever the grant results are; the load goes through the cell that appState holds.
        appState.userCityCellViewModel.loadCurrentCity(this)
    }

    /** Going to the background uploads the queued analytics events. */
    override fun onStop() {
        super.onStop()
        // A new thread runs the flush, so the upload does not hold up the main thread while the
        // activity stops.
        thread { analytics.dispatcher.flush() }
    }
}
