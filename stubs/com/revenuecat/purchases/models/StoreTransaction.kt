// Stand-in for RevenueCat's store transaction (billing SDK not served here); the stand-in never completes one.
package com.revenuecat.purchases.models

class StoreTransaction
