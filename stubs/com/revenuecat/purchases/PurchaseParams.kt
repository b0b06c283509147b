// Stand-in for RevenueCat's purchase parameters (billing SDK not served here): the activity and the package to buy.
package com.revenuecat.purchases

import android.app.Activity

class PurchaseParams(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}
