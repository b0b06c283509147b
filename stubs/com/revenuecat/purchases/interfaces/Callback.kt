// Stand-in for RevenueCat's result callback interface (billing SDK not served here).
package com.revenuecat.purchases.interfaces

fun interface Callback<T> {
    fun onReceived(result: T)
}
