package providers

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/** The holder of a composition local whose default is null (lifecycle-viewmodel-compose's LocalViewModelStoreOwner). */
object LocalProviders {
    val local: LocalViewModelStoreOwner get() = LocalViewModelStoreOwner
}
