// Stand-in for the Play Billing client connection RevenueCat holds (Play Billing is not served here).
package billing

class BillingConnection(var isReady: Boolean) {
    fun endConnection() {
        isReady = false
    }
}
