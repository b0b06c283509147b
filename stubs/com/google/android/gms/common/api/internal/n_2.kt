// Stand-in for emoji2's private EmojiCompat.ListenerDispatcher (the optimiser moved it into this package): tells
// each init callback the outcome of the metadata load.
package com.google.android.gms.common.api.internal

import androidx.emoji2.text.EmojiCompat

class n_2(
    private val callbacks: Collection<EmojiCompat.InitCallback>,
    private val loadState: Int,
    private val throwable: Throwable?
) : Runnable {
    override fun run() {
        for (callback in callbacks) {
            if (loadState != EmojiCompat.LOAD_STATE_FAILED) callback.onInitialized() else callback.onFailed(throwable)
        }
    }
}
