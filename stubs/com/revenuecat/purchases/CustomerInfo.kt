// Stand-in for RevenueCat's customer info (billing SDK not served here): the active subscriptions' product ids.
package com.revenuecat.purchases

class CustomerInfo(val activeSubscriptions: Set<String>)
