package com.netease.bae.feed.impl.im.message

import android.content.Context
import com.netease.cloudmusic.im.AbsMessage
import unnamed.MessageCallback2

/**
 * Base for feed IM messages; subclasses supply only the message type.
 */
abstract class FeedBaseMessage(
        type: Int
) : AbsMessage(type) {

    /**
     * Feed messages provide no preview content.
     */
    override fun parseShowingContent(context: Context, callback: MessageCallback2?): CharSequence? {
        return null
    }
}
