// Stand-in for emoji2's package-private EmojiCompatInitializer.BackgroundDefaultLoader: the application context
// its background metadata load uses.
package startup

import android.content.Context

class EmojiCompatInitializer(context: Context) {
    val context: Context = context.applicationContext
}
