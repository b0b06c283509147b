// Stand-in for the anonymous loader callback of emoji2's EmojiCompatInitializer.BackgroundDefaultLoader: forwards
// the load result and then shuts the loading executor down, as no later load uses it.
package emoji

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import callbacks.CallbackHelper
import java.util.concurrent.ThreadPoolExecutor

class MetadataLoadCallback(private val callback: CallbackHelper, private val executor: ThreadPoolExecutor) :
    EmojiCompat.MetadataRepoLoaderCallback() {

    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            callback.onLoaded(metadataRepo)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onLoadFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
