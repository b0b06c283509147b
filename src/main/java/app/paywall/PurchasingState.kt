/*
 * Paywall state while a purchase or restore runs, carrying the price shown meanwhile; equality and
 * hash use only that price string.
 */
package app.paywall

class PurchasingState(val price: String) : PaywallState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchasingState) return false
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        return price.hashCode()
    }

    override fun toString(): String {
        return "Purchasing(price=$price)"
    }
}
