/*
 * Reads paging options for the session list from the request extras and starts the SDK query.
 * SessionListCallback then turns the result into the reply.
 */
package com.netease.cloudmusic.nim.method.contact

import com.netease.cloudmusic.nim.method.getExtra
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.play.nim.aidl.NimTransCallback
import com.netease.play.nim.aidl.NimTransObj
import unnamed.NimTransListener5

class SessionListMethod : NimTransListener5 {
    companion object {
        private const val TO_TIME = "minTimestamp"
        private const val MAX_TIME = "maxTimestamp"
        private const val NEED_LAST = "needLastMsg"
        private const val HAS_MORE = "hasMore"
        private const val MSG_LIMIT = "limit"
    }

    override fun sendTransObj(obj: NimTransObj, callback: NimTransCallback) {
        val minTimestamp = obj.getExtra(TO_TIME, 0L).toLong()
        val maxTimestamp = obj.getExtra(MAX_TIME, 0L).toLong()
        // The SDK takes needLastMsg as an Int, so the boolean extra maps to 1 or 0, and a missing
        // extra gives 0.
        val needLastMsg = if (obj.getExtra(NEED_LAST, false)) 1 else 0
        val limit = obj.getExtra(MSG_LIMIT, 50).toInt()
        // hasMore is read as an Int with default 0 and passed through unchanged rather than as a
        // boolean.
        val hasMore = obj.getExtra(HAS_MORE, 0).toInt()

        NIMClient.getService(MsgService::class.java).queryMySessionList(minTimestamp, maxTimestamp, needLastMsg, limit, hasMore)
            .setCallback(
                SessionListCallback(
                    obj,
                    minTimestamp,
                    maxTimestamp,
                    limit,
                    callback
                )
            )
    }

}
