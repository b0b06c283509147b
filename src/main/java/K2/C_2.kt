package K2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Bridge: `ViewModelProvider.create(owner, factory)` in the optimiser's static form (the mask marks the
 * creation extras as defaulted); `a` of the result is the provider (the library's internal `impl`).
 */
object C_2 {
    fun e(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, mask: Int): Provider =
        Provider(h0_2(ViewModelProvider.create(owner, factory)))

    class Provider(val a: h0_2)
}
