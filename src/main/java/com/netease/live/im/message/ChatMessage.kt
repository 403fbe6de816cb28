/*
 * Base for chat room messages that adds no fields and shows no content text.
 */
package com.netease.live.im.message

import android.content.Context
import com.netease.cloudmusic.im.AbsMessage
import unnamed.MessageCallback2

open class ChatMessage(type: Int) : AbsMessage(type) {
    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return null
    }
}
