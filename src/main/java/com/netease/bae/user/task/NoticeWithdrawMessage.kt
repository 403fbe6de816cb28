/*
 * Message with no fields of its own; parseShowingContent returns null, so it yields no display
 * content.
 */
package com.netease.bae.user.task

import android.content.Context
import com.netease.live.im.message.NtfMessage
import unnamed.MessageCallback2

class NoticeWithdrawMessage : NtfMessage(100860) {
    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return null
    }
}
