package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import kotlin.reflect.KClass

/** Lifecycle's InitializerViewModelFactoryBuilder (`viewModelFactory { initializer { } }`); the kind number of the merged class is kept. */
class ViewModelFactoryBuilder(val kind: Int) {
    private val builder = InitializerViewModelFactoryBuilder()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: CreationExtras.() -> T) = builder.addInitializer(clazz, initializer)

    fun build(): ViewModelProvider.Factory = builder.build()
}
