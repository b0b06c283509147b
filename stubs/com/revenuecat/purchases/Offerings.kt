// Stand-in for RevenueCat's offerings (billing SDK not served here): the current offering, its annual package and
// that package's product.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

class Offerings(val current: Offering?)

class Offering(val annual: Package?)

class Package(val product: StoreProduct)
