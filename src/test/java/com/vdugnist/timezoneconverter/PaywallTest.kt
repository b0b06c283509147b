/*
 * Checks the paywall. The annual price set on Purchases is shown and works as the buy button, and
 * a completed purchase leaves billing inactive. Restoring with nothing bought says so, a missing
 * price shows a load error, and click actions are ignored while loading or purchasing. The test
 * steers outcomes through Purchases.annualPrice, purchaseCancelled and purchaseErrorMessage, which
 * AppTest.resetServices clears before every test.
 */
package com.vdugnist.timezoneconverter

import app.paywall.LoadedState
import app.paywall.LoadingState
import app.paywall.PaywallClickAction
import app.paywall.PaywallViewModel
import app.paywall.PurchasingState
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class PaywallTest : AppTest() {
    private fun openPaywall() {
        launch()
        compose.onNodeWithContentDescription("remove ads").performClick()
        compose.waitForIdle()
    }

    @Test
    fun showsThePriceThenBuysAndRestoresUnpaid() {
        Purchases.annualPrice = "$9.99"
        openPaywall()
        assertTrue(shows("$9.99"))
        compose.onNodeWithText("$9.99").performClick()
        compose.waitForIdle()
        assertTrue(shows("$9.99"))
        assertEquals(1, events("buy_pro_pressed").size)
        assertEquals(1, events("purchase_completed").size)
        // The purchase is logged as completed, yet billing stays inactive and the price remains on
        // screen.
        assertFalse(activity.appState.billing.active)
        compose.onNodeWithText("Restore purchases").performClick()
        compose.waitForIdle()
        // Restore with nothing to restore opens a message that Ok dismisses.
        assertTrue(shows("Nothing to restore"))
        compose.onNodeWithText("Ok").performClick()
        compose.waitForIdle()
        assertFalse(shows("Nothing to restore"))
    }

    @Test
    fun noProductShowsTheLoadError() {
        // annualPrice stays null from resetServices, so no price is available and the paywall
        // shows its load error.
        openPaywall()
        assertTrue(shows("Can't load purchases"))
        assertEquals(1, events("did_fail_to_load_paywall_prices").size)
    }

    @Test
    fun clicksAreIgnoredWhileBusyAndACancelIsNotAFailure() {
        Purchases.annualPrice = "$9.99"
        launch()
        // A separate PaywallViewModel on the activity's analytics and billing, so its state can be
        // set by hand.
        val paywall = PaywallViewModel(activity.analytics, activity.appState.billing, activity)
        // While the state is LoadingState and then PurchasingState, actions 2 and 1 log neither
        // buy_pro_pressed nor restore_purchase_pressed.
        paywall.stateEmitter.value = LoadingState
        PaywallClickAction(paywall, 2)()
        paywall.stateEmitter.value = PurchasingState("$9.99")
        PaywallClickAction(paywall, 1)()
        assertEquals(0, events("buy_pro_pressed").size + events("restore_purchase_pressed").size)

        paywall.load()
        ShadowLooper.idleMainLooper()
        Purchases.purchaseCancelled = true
        // Action 2 switches to PurchasingState synchronously; the outcome is applied only when the
        // looper is drained next.
        PaywallClickAction(paywall, 2)()
        assertEquals(PurchasingState("$9.99"), paywall.state.value)
        ShadowLooper.idleMainLooper()
        // A cancel sets no error message and is logged as purchase_canceled.
        assertNull(paywall.errorMessage.value)
        assertEquals(1, events("purchase_canceled").size)
        Purchases.purchaseCancelled = false
        Purchases.purchaseErrorMessage = "Card declined"
        PaywallClickAction(paywall, 2)()
        ShadowLooper.idleMainLooper()
        // The error text set on Purchases becomes the view model's errorMessage, and the attempt
        // is logged as purchase_failed.
        assertEquals("Card declined", paywall.errorMessage.value)
        assertEquals(1, events("purchase_failed").size)
    }

    @Test
    fun statesCompareByPriceAndKind() {
        // LoadedState and PurchasingState compare by price, and the same price in different kinds
        // is not equal.
        assertEquals(LoadedState("$1"), LoadedState("$1"))
        assertEquals(LoadedState("$1").hashCode(), LoadedState("$1").hashCode())
        assertNotEquals(LoadedState("$1"), LoadedState("$2"))
        assertNotEquals(LoadedState("$1") as Any, PurchasingState("$1"))
        assertEquals(PurchasingState("$1"), PurchasingState("$1"))
    }
}
