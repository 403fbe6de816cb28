/*
 * Implements IEmoji over EmojiCompat: building an instance starts EmojiPreloader with the
 * application, and emojiProcess converts text only once EmojiCompat reports a successful load.
 */
package com.netease.bae.starter.app

import androidx.emoji.text.EmojiCompat
import com.netease.appcommon.ui.IEmoji
import com.netease.cloudmusic.common.ApplicationWrapper
import unnamed.EmojiPreloader

class EmojiImpl : IEmoji {

    init {
        val application = ApplicationWrapper.getInstance()
        EmojiPreloader.init(application)
    }

    override fun emojiProcess(content: CharSequence): CharSequence {
        // While loading is still running, or after it failed, the input is returned unchanged and
        // process is not called.
        return if (EmojiCompat.get().loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            EmojiCompat.get().process(content)
        } else {
            content
        }
    }
}
