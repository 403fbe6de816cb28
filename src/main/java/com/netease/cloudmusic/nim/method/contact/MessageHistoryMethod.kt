/*
 * Handles a message-history request by reading the anchor message and query options from the
 * incoming NimTransObj. It then starts a remote pull of messages older than the anchor. The result
 * arrives asynchronously through MessageHistoryCallback, which reuses the same object as the
 * reply.
 */
package com.netease.cloudmusic.nim.method.contact

import com.netease.cloudmusic.nim.method.callbackSafely
import com.netease.cloudmusic.nim.method.getExtra
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj
import unnamed.NimTransListener5

class MessageHistoryMethod : NimTransListener5 {
    companion object {
        private const val NEED_PERSIST = "needPersist"
        private const val NEED_PERSIST_CLEAR = "needPersistClear"
        private const val TO_TIME = "toTime"
        private const val MSG_TYPES = "msg_types"
        private const val MSG_LIMIT = "limit"
    }

    override fun sendTransObj(obj: NimTransObj, callback: NimTransCallback) {
        val anchor = obj.messages?.firstOrNull()
        // Cleared so the anchor is not echoed back; the callback sets messages only on success.
        obj.messages = null
        // With no anchor there is no query: the request is returned at once with messages null and
        // isNotifyEnabled unchanged.
        anchor?:kotlin.run {
            callback.callbackSafely(obj)
            return
        }

        // Defaults for absent extras: toTime 0, limit 50, both persist flags false, and the types
        // text, image, audio and tip.
        val toTime = obj.getExtra(TO_TIME, 0L).toLong()
        val limit = obj.getExtra(MSG_LIMIT, 50).toInt()
        val needPersist = obj.getExtra(NEED_PERSIST, false)
        val needPersistClear = obj.getExtra(NEED_PERSIST_CLEAR, false)
        val msgTypes = obj.getExtra(
            MSG_TYPES, arrayOf(
                MsgTypeEnum.text, MsgTypeEnum.image,
                MsgTypeEnum.audio, MsgTypeEnum.tip
            )
        )
        NIMClient.getService(MsgService::class.java).pullMessageHistoryExType(anchor, toTime, limit, QueryDirectionEnum.QUERY_OLD, msgTypes,
            needPersist, needPersistClear
        ).setCallback(
            MessageHistoryCallback(
                obj,
                anchor,
                toTime,
                limit,
                needPersist,
                callback
            )
        )
    }
}
