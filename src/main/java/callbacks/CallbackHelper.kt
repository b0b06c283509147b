package callbacks

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo

/** EmojiCompat's [EmojiCompat.MetadataRepoLoaderCallback] under the names the merged loader task calls. */
class CallbackHelper(private val callback: EmojiCompat.MetadataRepoLoaderCallback) {
    fun onLoaded(repo: MetadataRepo) = callback.onLoaded(repo)

    fun onLoadFailed(throwable: Throwable?) = callback.onFailed(throwable)
}
