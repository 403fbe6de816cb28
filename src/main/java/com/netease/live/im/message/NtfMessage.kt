/*
 * Base for system notification messages, flagged as p2p on construction and showing no content
 * text.
 */
package com.netease.live.im.message

import android.content.Context
import com.netease.cloudmusic.im.AbsMessage
import unnamed.MessageCallback2

open class NtfMessage(type: Int) : AbsMessage(type) {
    init {
        p2p = true
    }

    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return null
    }
}
