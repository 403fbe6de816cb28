/*
 * Supplies the message event channel on each call by looking up the IEventCenter service in the
 * ServiceLocator and asking it for the MessageEventCenter view.
 */
package com.netease.bae.message.impl.detail.holder

import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.MessageEventCenter
import unnamed.ServiceLocator

private object EventCenterProvider : (() -> MessageEventCenter) {

    override fun invoke(): MessageEventCenter {
        // The channel is typed by MessageEventCenter.
        return ServiceLocator.instance.getService(IEventCenter::class.java).of(MessageEventCenter::class.java)
    }

}
