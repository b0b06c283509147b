// Stand-in for emoji2's package-private FontRequestEmojiCompatConfig.FontRequestMetadataLoader, over the real one:
// [Config] is a real FontRequestEmojiCompatConfig that exposes its (protected) loader through this wrapper, whose
// executor setter goes through the public FontRequestEmojiCompatConfig.setLoadingExecutor.
package emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import java.util.concurrent.Executor

class FontRequestWorker(
    private val config: FontRequestEmojiCompatConfig,
    private val loader: EmojiCompat.MetadataRepoLoader
) : EmojiCompat.MetadataRepoLoader {

    val lock = Any()

    var loadingExecutor: Executor? = null
        set(value) {
            field = value
            if (value != null) config.setLoadingExecutor(value)
        }

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) = loader.load(loaderCallback)

    class Config(context: Context, request: FontRequest) : FontRequestEmojiCompatConfig(context, request) {
        val metadataLoader = FontRequestWorker(this, metadataRepoLoader)
    }
}
