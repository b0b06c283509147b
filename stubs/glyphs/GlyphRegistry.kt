// Stand-in for the private load-state bookkeeping of androidx.emoji2.text.EmojiCompat (its init lock, load state,
// pending init callbacks and main-thread handler), which compose-ui-text's emoji status code reads. It follows the
// real EmojiCompat instance: a callback registered on it settles the state and hands the pending callbacks over.
package glyphs

import android.os.Handler
import android.os.Looper
import androidx.emoji2.text.EmojiCompat
import com.google.android.gms.common.api.internal.n_2
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock

class GlyphRegistry private constructor(private val emojiCompat: EmojiCompat) {

    val lock: ReadWriteLock = ReentrantReadWriteLock()
    var loadState: Int = emojiCompat.loadState
    val initCallbacks: MutableCollection<EmojiCompat.InitCallback> = LinkedHashSet()
    val mainHandler = Handler(Looper.getMainLooper())

    init {
        emojiCompat.registerInitCallback(object : EmojiCompat.InitCallback() {
            override fun onInitialized() = settle(EmojiCompat.LOAD_STATE_SUCCEEDED, null)
            override fun onFailed(throwable: Throwable?) = settle(EmojiCompat.LOAD_STATE_FAILED, throwable)
        })
    }

    fun fetchLoadState(): Int {
        lock.readLock().lock()
        try {
            return loadState
        } finally {
            lock.readLock().unlock()
        }
    }

    private fun settle(state: Int, throwable: Throwable?) {
        val callbacks: List<EmojiCompat.InitCallback>
        lock.writeLock().lock()
        try {
            loadState = state
            callbacks = ArrayList(initCallbacks)
            initCallbacks.clear()
        } finally {
            lock.writeLock().unlock()
        }
        mainHandler.post(n_2(callbacks, state, throwable))
    }

    companion object {
        @Volatile
        private var instance: GlyphRegistry? = null

        /** The registry of the current EmojiCompat instance; throws as EmojiCompat.get() does when none is set. */
        @JvmStatic
        fun getInstance(): GlyphRegistry {
            val current = EmojiCompat.get()
            instance?.let { if (it.emojiCompat === current) return it }
            synchronized(this) {
                instance?.let { if (it.emojiCompat === current) return it }
                return GlyphRegistry(current).also { instance = it }
            }
        }
    }
}
