/*
 * Provides message-module view plugins: a party message queue for a fragment and a gift wall
 * holder. It also extracts game PK invite details from tips messages.
 */
package com.netease.bae.message.impl

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.impl.detail.holder.GiftWallHolder
import com.netease.bae.message.impl.message.CommonTipsMessage
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.im.AbsMessage
import unnamed.MessageViewer
import unnamed.PagePluginBase
import unnamed.PartyMessageQueue
import unnamed.Pair2
import unnamed.ViewGroupHolder
import unnamed.ViewHost

class MessageViewerImpl : MessageViewer, INoProguard {
    override fun createMessagePlugin(host: Fragment, locator: ViewHost) {
        // The new queue is neither stored nor returned here.
        PartyMessageQueue(host, locator)
    }

    /**
     * Returns null unless msg is a CommonTipsMessage whose attachment type is "gamePkInvite". The
     * pair then holds the jump URL, possibly null, and the user's avatar URL, empty when missing.
     */
    fun pkHelperMessage(msg: AbsMessage): Pair2<String?, String>? {
        if (msg is CommonTipsMessage) {
            if (msg.attachment?.type == "gamePkInvite") {
                var jumpUrl = msg.attachment?.jumpUrl
                var avatarImgUrl = msg.user?.avatarImgUrl ?: ""
                return Pair2(jumpUrl, avatarImgUrl)
            }
        }
        return null
    }

    override fun giftWallPlugin(host: FragmentActivity, locator: ViewGroupHolder<*>, source: Int): PagePluginBase<*, *> {
        return GiftWallHolder(host, locator, source)
    }
}
