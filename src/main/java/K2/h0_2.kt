package K2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/** Bridge: a ViewModelProvider's view-model look-up by class and key (the library's internal `getViewModel`), through the public `get(key, class)`. */
class h0_2(private val provider: ViewModelProvider) {
    @Suppress("UNCHECKED_CAST")
    fun h(modelClass: KClass<*>, key: String): ViewModel = provider[key, modelClass as KClass<ViewModel>]
}
