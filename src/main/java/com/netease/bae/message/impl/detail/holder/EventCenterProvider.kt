package com.netease.bae.message.impl.detail.holder

import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.ChatEventChannel
import unnamed.ServiceLocator

/**
 * Looks up the event center service on every call; the result is not cached.
 */
private object EventCenterProvider : (() -> ChatEventChannel) {

    override fun invoke(): ChatEventChannel {
        // The channel is typed by ChatEventChannel.
        return ServiceLocator.instance.getService(IEventCenter::class.java).of(ChatEventChannel::class.java)
    }

}
