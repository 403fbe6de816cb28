/*
 * Drives one chat-room entry through the NIM ChatRoomService. restart resets the budget and calls
 * doEnter, which either retries later while the client is not logged in or sends enterChatRoomEx.
 * After a successful enter the session pulls history, filters it and reports it; a failure is
 * reported as an error. Each outcome reaches the callback as a NimTransObj with requestCode 2, and
 * nothing is reported once exit has set isExited. isEntering stays true from doEnter until the
 * first outcome or exit.
 */
package com.netease.cloudmusic.nim

import android.os.Handler
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.play.nim.aidl.NimTransObj
import unnamed.NimLogger
import unnamed.NimTransListener4

class ChatRoomSession @JvmOverloads constructor(
    private val enterData: EnterChatRoomData,
    private val handler: Handler,
    private val callback: NimTransListener4,
    val transObj: NimTransObj? = null
) {

    /**
     * Falls back to 0 without a transObj; the manager uses this to find the session's list.
     */
    val appType: Int
        get() = transObj?.mode ?: 0

    var isEntering = false
        private set
    /**
     * Attempt budget: each doEnter uses one, and restart refills it to 6.
     */
    var retryCount = 6
        private set
    var isExited = false
        private set

    /**
     * Kept so that exit can abort a pending enter.
     */
    private var enterFuture: AbortableFuture<EnterChatRoomResultData>? = null

    /**
     * Held as one instance so exit can cancel it with removeCallbacks.
     */
    private val retryRunnable = Runnable {
        doEnter()
    }

    /**
     * Sends a non-notifying failure with the code and message; -500, which doEnter sends when the
     * login wait runs out, also sets the logout flag.
     */
    private fun notifyError(code: Int = 0, msg: String = "") {
        if (isExited) {
            return
        }
        val obj = NimTransObj().apply {
            requestCode = 2
            sessionId = roomId
            isNotifyEnabled = false
            putExtra("errorCode", code)
            putExtra("errorMessage", msg)
            if (code == -500) {
                putExtra("param_logout_model", true)
            }
        }
        isEntering = false
        callback.onTransResult(this, obj, false)
    }

    /**
     * Success with notification enabled; a null list means no messages, and pid comes through
     * notifyEnterSuccess.
     */
    private fun notifyMessages(list: ArrayList<IMMessage>? = null, pid: Int = 0) {
        if (isExited) {
            return
        }
        val obj = NimTransObj().apply {
            requestCode = 2
            sessionId = roomId
            isNotifyEnabled = true
            setMessages(list)
            putExtra("pid", pid)
        }
        isEntering = false
        callback.onTransResult(this, obj, true)
    }

    /**
     * 进入房间后拉取历史消息, 按类型、起始时间和数量过滤后通知
     */
    private fun loadHistory(obj: NimTransObj?) {
        // If exit happened while entering, exit is called again so the room just entered is left.
        if (isExited) {
            exit()
            return
        }
        if (obj != null) {
            // When the history-disable extra is true, success is reported with no messages and no
            // pull is made.
            val disableHistory =
                obj.getExtra("__history_disable_20220421__", Boolean::class.java, false) ?: false
            if (disableHistory) {
                notifyMessages()
                return
            }
        }
        val handler = object : RequestCallback<List<ChatRoomMessage>> {
            override fun onSuccess(msgList: List<ChatRoomMessage>) {
                NimLogger.debug("enterHistory, onSuccess roomId = $roomId")
                val filterList = arrayListOf<IMMessage>()
                val startTime = obj?.extras?.get("params_start_time") as? Long ?: 0L
                val limit = obj?.extras?.get("params_message_count") as? Int ?: Int.MAX_VALUE
                val types = obj?.msgTypes ?: arrayOf(MsgTypeEnum.text)
                // Walks from the last index down to 0, keeping at most limit messages of allowed
                // types no older than startTime (0 skips the time check); e.g. limit 2 with five
                // matches keeps the two highest indexes, in reverse order.
                var i = msgList.size
                while (0 <= --i) {
                    val msg = msgList[i]
                    if (filterList.size < limit && types.contains(msg.msgType) && (startTime == 0L || msg.time >= startTime)) {
                        filterList.add(msg)
                    }
                }
                notifyMessages(filterList)
            }

            // A failed history pull still reports the enter as successful, only without messages.
            override fun onFailed(code: Int) {
                NimLogger.debug("enterHistory, onFailed, roomId = $roomId code = $code")
                notifyMessages()
            }

            override fun onException(exception: Throwable) {
                NimLogger.log(
                    "enterHistory, onException, roomId = $roomId",
                    HistoryErrorHolder(exception))
                notifyMessages()
            }
        }
        // Defaults to fetching 20 text messages, while the filter's default limit is unlimited, so
        // the filter only caps when the count extra is set.
        val types = obj?.msgTypes ?: arrayOf(MsgTypeEnum.text)
        val fetchCount = obj?.extras?.get("params_message_count") as? Int ?: 20
        NIMClient.getService(ChatRoomService::class.java)
            .pullMessageHistoryExType(
                roomId,
                System.currentTimeMillis(),
                fetchCount,
                QueryDirectionEnum.QUERY_OLD,
                types
            )
            .setCallback(handler)
    }

    /**
     * Clears the exited flag and refills the budget, so an exited session can enter again, as
     * exitRoom relies on.
     */
    fun restart() {
        isExited = false
        retryCount = 6
        doEnter()
    }

    fun doEnter() {
        isEntering = true
        // Decremented before the checks, so the first attempt after restart leaves 5.
        retryCount--
        val status = NIMClient.getStatus()
        NimLogger.log(
            "start to enter, roomId = ${enterData.roomId}, " +
                    "status = ${status}, retry = $retryCount",
            StartEnterTrace)
        // Without high-priority or cacheable flags, entry waits for LOGINED with a linear backoff
        // of 200 ms, then 400 ms and so on; the sixth attempt reports -500 instead.
        if (transObj?.isHighPriority != true && transObj?.isCacheable != true && status != StatusCode.LOGINED) {
            if (retryCount > 0) {
                handler.postDelayed(retryRunnable, (6 - retryCount) * 200L)
            } else {
                notifyError(-500)
            }
            return
        }
        enterFuture = NIMClient.getService(ChatRoomService::class.java)
            .enterChatRoomEx(enterData, 5)
        enterFuture!!.setCallback(object : RequestCallback<EnterChatRoomResultData?> {
            override fun onSuccess(data: EnterChatRoomResultData?) {
                NimLogger.debug("enterResult, onSuccess roomId = ${data?.roomId ?: ""}")
                loadHistory(transObj)
            }

            // Exceptions are reported as code 500 with the exception message.
            override fun onException(exception: Throwable?) {
                NimLogger.log(
                    "enterResult, onException, roomId = $roomId",
                    EnterErrorHolder(exception))
                notifyError(500, exception?.message ?: "")
            }

            override fun onFailed(code: Int) {
                NimLogger.debug("enterResult, onFailed, roomId = $roomId code = $code")
                notifyError(code, "")
            }
        })
    }

    /**
     * Aborts the pending enter, cancels a queued login-wait retry and marks the session so later
     * results are dropped; exitChatRoom is sent whatever the state.
     */
    fun exit() {
        NimLogger.log("start to exit, roomId = ${enterData.roomId}",
            StartExitTrace)
        enterFuture?.abort()
        isExited = true
        isEntering = false
        handler.removeCallbacks(retryRunnable)
        NIMClient.getService(ChatRoomService::class.java).exitChatRoom(roomId)
    }

    val roomId: String
        get() = enterData.roomId

    /**
     * The manager uses this to report an already-entered room as success with no messages.
     */
    fun notifyEnterSuccess(pid: Int) {
        notifyMessages(null, pid)
    }

    companion object

}
