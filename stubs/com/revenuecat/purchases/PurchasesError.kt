// Stand-in for RevenueCat's error (billing SDK not served here).
package com.revenuecat.purchases

class PurchasesError(val message: String) {
    override fun toString() = "PurchasesError($message)"
}
