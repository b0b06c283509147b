// Stand-in for RevenueCat's store product and its price (billing SDK not served here).
package com.revenuecat.purchases.models

class StoreProduct(val id: String, val price: Price)

class Price(val formatted: String)
