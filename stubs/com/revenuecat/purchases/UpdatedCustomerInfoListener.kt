// Stand-in for RevenueCat's customer info listener (billing SDK not served here): told of each customer info change.
package com.revenuecat.purchases

fun interface UpdatedCustomerInfoListener {
    fun onReceived(customerInfo: CustomerInfo)
}
