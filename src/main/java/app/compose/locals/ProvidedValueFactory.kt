package app.compose.locals

import androidx.lifecycle.L_2
import defaults.ConfigurationDefault
import defaults.ContextDefault
import defaults.DensityDefault
import defaults.FontFamilyResolverDefault
import defaults.HapticFeedbackDefault
import defaults.InitializerLambda
import factory.ViewModelFactoryBuilder
import providers.LocalProviders
import viewmodels.DefaultViewModel

/**
 * Each kind picks the default for one composition local; kinds 0 to 5 and 8 throw, so reading those
 * locals without a provider fails.
 */
class ProvidedValueFactory(val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")
        1 -> ConfigurationDefault
        2 -> ContextDefault
        3 -> DensityDefault
        4 -> FontFamilyResolverDefault
        5 -> HapticFeedbackDefault
        6 -> Unit
        // Kind 7 gives the current wall-clock milliseconds at each call, not a fixed value.
        7 -> System.currentTimeMillis()
        8 -> error("CompositionLocal LocalLifecycleOwner not present")
        // Touches the holder, then supplies no value
        9 -> { LocalProviders.local; null }
        10 -> L_2()
        else -> { val builder = ViewModelFactoryBuilder(1); val initializer = InitializerLambda(14); builder.addInitializer(DefaultViewModel::class, initializer); builder.build() }
    }
}
