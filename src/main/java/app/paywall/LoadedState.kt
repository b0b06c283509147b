/*
 * Paywall state holding a ready-to-show price; two instances are equal, and hash alike, exactly
 * when their price strings match.
 */
package app.paywall

class LoadedState(val price: String) : PaywallState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedState) return false

        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        return price.hashCode()
    }

    override fun toString(): String {
        return "Loaded(price=$price)"
    }
}
