/*
 * Wraps a LiveNtfMessage for the chat pipeline. It copies the type and sender once, and delegates
 * visibility and display text to the wrapped notification.
 */
package com.netease.cloudmusic.live.demo.chat.message

import android.content.Context
import unnamed.MessageCallback2

class BaseNtfMessage(private val ntfMessage: LiveNtfMessage) : BaseChatMessage(ntfMessage.type) {

    init {
        // This is a one-time copy, so a later change to ntfMessage.user is not reflected here.
        user = ntfMessage.user
    }

    override fun isShowInRoom(): Boolean {
        return ntfMessage.isShowInRoom()
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return ntfMessage.parseShowingContent(context, callback)
    }
}
