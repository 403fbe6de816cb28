/*
 * Makes the device vibrate when a qualifying single-chat message arrives, and stops doing so when
 * the session layer sends a transport event with request code 7. register() adds two things to the
 * session service: a global callback and a P2P impressor that checks each outgoing or incoming
 * message. The callback reads impressor only when an event fires, after this object is fully
 * built, so the declaration order of the two fields does not matter.
 */
package com.netease.bae.message.impl

import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.play.nim.aidl.NimTransObj
import unnamed.MessageSender
import unnamed.NimTransListener2
import unnamed.ModeCode2
import unnamed.ServiceLocator
import unnamed.vibrate

object ChatNotifier {

    private val globalCallback = object : NimTransListener2 {

        override fun onTransReceived(obj: NimTransObj?) {
            // The only effect is detaching the impressor; the global callback stays registered, so
            // later events with this code call removeImpressor again.
            if (obj?.requestCode == 7) {
                ServiceLocator
                    .getService(ISessionService::class.java)
                    .removeImpressor(SessionTypeEnum.P2P, "", impressor)
            }
        }
    }

    private val impressor = object : MessageSender {
        override fun send(
            type: SessionTypeEnum,
            id: String,
            message: AbsMessage,
            from: ModeCode2
        ) {
            // Only SingleMessage can trigger vibration; every other message type is ignored.
            if (message !is SingleMessage) {
                return
            }
            // && short-circuits, so the user's vibration setting is read from IUserBizService only
            // after the message is valid and shown and isTwo() holds for its source.
            if (message.isValid() &&
                message.isShow() &&
                from.isTwo() &&
                ServiceLocator
                    .getService(IUserBizService::class.java)
                    .newMessageVibration()
            ) {
                ApplicationWrapper.getInstance().vibrate()
            }
        }

    }

    fun register() {
        val sessionService = ServiceLocator
            .getService(ISessionService::class.java)
        sessionService.addGlobalCallback(globalCallback)
        sessionService.addImpressor(SessionTypeEnum.P2P, "", impressor)
    }

}
