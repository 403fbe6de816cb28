package com.netease.cloudmusic.nim.method.operator

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.cloudmusic.nim.method.replyError
import com.netease.cloudmusic.nim.method.replyMessage
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj
import unnamed.NimTransListener5

/**
 * Sends the first message (again, when the "resend" extra is set) and replies with it at each
 * stage of the send.
 */
class SendMessageHandler : NimTransListener5 {
    override fun sendTransObj(obj: NimTransObj, callback: NimTransCallback) {
        val message = obj.messages?.firstOrNull()
        if (message == null) {
            callback.replyError(-110)
            return
        }
        val resend = obj.getExtra("resend", false)
        NIMClient.getService(MsgService::class.java).sendMessage(message, resend).replyMessage(callback, message)
    }
}
