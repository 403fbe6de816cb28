/*
 * Builds a system message of type 999999 locally from constructor text. It is shown in the room,
 * tinted with the system message color, and has no icon.
 */
package com.netease.cloudmusic.live.demo.chat.message

import android.content.Context
import androidx.core.content.ContextCompat
import unnamed.ColorResources
import unnamed.MessageCallback2
import unnamed.withColor

class SystemMessage(private val content: String) : BaseChatMessage(999999) {

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        // The color is resolved from the given context on each call.
        return content.withColor(ContextCompat.getColor(context, ColorResources.message_system))
    }

    override fun isShowInRoom(): Boolean {
        return true
    }

    override fun needIcon(): Boolean {
        return false
    }
}
