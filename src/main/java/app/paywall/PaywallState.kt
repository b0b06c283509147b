package app.paywall

import androidx.compose.runtime.DisposableEffectResult

abstract class PaywallState

/** Offerings are being fetched. */
object LoadingState : PaywallState()

/** Nothing asked yet. */
object IdleState : PaywallState()

class ErrorState(val message: String) : PaywallState()

/** What runs when the paywall leaves composition; it keeps nothing that needs releasing. */
class PaywallDisposeEffect(val kind: Int, val viewModel: PaywallViewModel) : DisposableEffectResult {
    override fun dispose() {}
}
