/*
 * Base for feed notification messages: subclasses pass their type code to NtfMessage and inherit a
 * preview text that is always null.
 */
package com.netease.bae.feed.impl.im.message

import android.content.Context
import com.netease.live.im.message.NtfMessage
import unnamed.MessageCallback2

abstract class FeedBaseMessage(
        type: Int
) : NtfMessage(type) {

    /**
     * Feed messages provide no preview content.
     */
    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return null
    }
}
