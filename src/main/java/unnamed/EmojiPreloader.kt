package unnamed

import android.content.Context
import androidx.emoji2.text.EmojiCompat

/**
 * Starts loading the emoji font, so that emojiProcess can replace emoji once it is loaded. A
 * device without a font provider gets no config, and text stays as it is.
 */
object EmojiPreloader {
    fun init(context: Context) {
        EmojiCompat.init(context)
    }
}
