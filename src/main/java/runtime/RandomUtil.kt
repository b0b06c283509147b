package runtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Bridge: the merged code's name for Compose's [mutableStateOf]. */
object RandomUtil {
    @JvmStatic
    fun <T> createState(value: T): MutableState<T> = mutableStateOf(value)
}
