package com.ironsource.adqualitysdk.sdk.i

import androidx.compose.runtime.Composer

/**
 * Not ad SDK code: the optimiser moved the tail of Compose's inline
 * `Updater.set(compositeKeyHash, SetCompositeKeyHash)` into this package.
 */
object A_2 {
    fun <N> p(hash: Int, composer: Composer, value: Int, block: N.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block)
    }
}
