// Stand-ins for compose-ui-text's internal emoji "font loaded" state pieces: a state that never changes
// (ImmutableBool) and the EmojiCompat init callback that flips the loading state and settles the holder's value.
package glyphstate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.emoji2.text.EmojiCompat
import app.dispatch2.TypedHolder

class FixedState(override val value: Boolean) : State<Boolean>

class LoadStateCallback(private val state: MutableState<Boolean>, private val holder: TypedHolder) :
    EmojiCompat.InitCallback() {

    override fun onInitialized() {
        state.value = true
        holder.value = FixedState(true)
    }

    override fun onFailed(throwable: Throwable?) {
        holder.value = FixedState(false)
    }
}
