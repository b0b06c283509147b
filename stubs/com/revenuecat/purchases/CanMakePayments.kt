// Stand-in for a RevenueCat internal (billing SDK not served here): once the billing connection is set up, answers
// "can make payments" once (the AtomicBoolean guards it) with whether the connection is ready, then ends it.
package com.revenuecat.purchases

import billing.BillingConnection
import com.revenuecat.purchases.interfaces.Callback
import java.util.concurrent.atomic.AtomicBoolean

class `PurchasesOrchestrator$Companion$canMakePayments$2$1` {
    companion object {
        @JvmStatic
        fun b(connection: BillingConnection, hasResponded: AtomicBoolean, callback: Callback<Boolean>) {
            if (hasResponded.getAndSet(true)) return
            callback.onReceived(connection.isReady)
            connection.endConnection()
        }
    }
}
