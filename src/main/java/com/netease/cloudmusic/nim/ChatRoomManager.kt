/*
 * Keeps chat-room sessions grouped by the request mode (app type), and treats the last session in
 * each list as the active room. enterRoom builds EnterChatRoomData from a NimTransObj and, for
 * high-priority requests, sets up independent mode. It then either reports quick success for a
 * room that is still entered, or exits the previous room and starts a new ChatRoomSession.
 * Sessions report back through the private callback, which schedules retries, drops rooms that
 * fail for good, forwards the result to outerCallback and logs a status JSON.
 */
package com.netease.cloudmusic.nim

import android.os.Handler
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.play.nim.aidl.NimTransObj
import unnamed.ChatRoomDataFiller
import unnamed.NimLogger
import unnamed.NimNetworkUtils
import unnamed.NimTransListener4
import unnamed.getPid

class ChatRoomManager(val outerCallback: NimTransListener4, val handler: Handler) {
    /**
     * Within each list the last element is the session that enterRoom, exitRoom and currentRoomId
     * treat as active.
     */
    private val roomsByAppType = HashMap<Int, ArrayList<ChatRoomSession>>()
    /**
     * Most recent object passed to enterRoom; its string extras go into every status log,
     * whichever request the result belongs to.
     */
    private var currentObj: NimTransObj? = null
    /**
     * Sessions that failed with retries left and are waiting for the delayed re-entry; enterRoom
     * never quick-succeeds on these.
     */
    private val retryingRooms = HashSet<ChatRoomSession>()

    private val callback = object : NimTransListener4 {
        override fun onTransResult(request: ChatRoomSession, obj: NimTransObj, success: Boolean) {
            // Cleared first so a session that succeeds, or fails for good, no longer counts as
            // retrying.
            retryingRooms.remove(request)
            if (!success) {
                // doEnter decrements retryCount before each attempt, so the first failure after
                // restart sees 5, queues a retry 200 ms later and reports nothing outward.
                if (request.retryCount > 0) {
                    retryingRooms.add(request)
                    handler.postDelayed(RetryEnterRunnable(request), 200)
                    return
                }
                // Out of retries: every session with this roomId is removed from its app type's
                // list, iterating over a copy so the list can be changed inside the loop.
                roomsByAppType.ensureRooms(request.appType).toMutableList().forEach {
                    if (it.roomId == request.roomId) {
                        roomsByAppType.ensureRooms(request.appType).remove(it)
                    }
                }
            }
            // Reached only on success or final failure, because retries return early.
            outerCallback.onTransResult(request, obj, success)
            val requestInfo = JSONObject().apply {
                put("roomid", request.roomId)
                put("status", if (success) "success" else "failed")
            }
            // Non-empty string extras are written after roomid and status, so an extra with either
            // key overwrites it.
            currentObj?.stringExtras?.forEach {
                if (!TextUtils.isEmpty(it.key) && !TextUtils.isEmpty(it.value)) {
                    requestInfo[it.key] = it.value
                }
            }
            NimLogger.logJson("imstatus", requestInfo)
        }
    }

    /**
     * Returns the list for appType, creating and storing an empty one on first access.
     */
    private fun HashMap<Int, ArrayList<ChatRoomSession>>.ensureRooms(appType: Int) =
        this.getOrPut(appType) { arrayListOf() }

    fun enterRoom(obj: NimTransObj) {
        currentObj = obj
        NimLogger.log("request enter Room. roomId = ${obj.sessionId}", RoomEnterTrace)
        val data = EnterChatRoomData(obj.sessionId)
        ChatRoomDataFiller.fill(data, obj)
        // Only high-priority requests configure independent mode; appKey is removed from extras
        // rather than just read.
        if (obj.isHighPriority) {
            data.appKey = obj.extras?.remove("appKey") as? String
            if (obj.isCacheable) {
                data.nick = obj.extras?.get("nickName") as? String ?: ""
                data.avatar = obj.extras?.get("avatar") as? String ?: ""
            }

            val mode = obj.mode
            // With mode 13 a different address lookup is used and accId and token come from the
            // returned address; other modes read them from extras only when cacheable, else pass
            // null.
            val aloneRoomAddr = if (mode == 13) {
                NimNetworkUtils.fetchPfAloneChatRoomAddress(mode, obj.sessionId)
            } else {
                NimNetworkUtils.fetchAloneChatRoomAddress(obj)
            }
            val accId = if (mode == 13) {
                aloneRoomAddr?.accId
            } else if (obj.isCacheable) {
                obj.extras?.get("__account_20220421__") as? String
            } else {
                null
            }
            val token = if (mode == 13) {
                aloneRoomAddr?.token
            } else if (obj.isCacheable) {
                obj.extras?.get("__token_20220421__") as? String
            } else {
                null
            }
            data.setIndependentMode(IndependentModeAddress(aloneRoomAddr), accId, token)
        }
        val session = ChatRoomSession(data, handler, callback, obj)
        val allRooms = roomsByAppType.ensureRooms(obj.mode)
        // For single-room requests the previous active room is exited and only one session per
        // roomId is kept; multi-room requests are simply appended.
        if (!obj.isMultiChatRoom) {
            if (allRooms.isNotEmpty()) {
                val lastRoom = allRooms.last()
                // 同一房间仍在房间内时直接回调成功, 不再重新进入
                if (lastRoom.roomId == session.roomId && !lastRoom.isEntering && !lastRoom.isExited &&
                    lastRoom !in retryingRooms
                ) {
                    NimLogger.debug("enter Room quickSuccess.")
                    // The live session reports success with obj.getPid() without entering again,
                    // and the new session object is dropped.
                    lastRoom.notifyEnterSuccess(obj.getPid())
                    return
                }
                // A different room, or one still entering, exited or retrying, is exited here,
                // which aborts its pending enter.
                lastRoom.exit()
            }

            // Drops older sessions for the same roomId so the new one is not duplicated; other
            // rooms stay listed without being exited.
            roomsByAppType.ensureRooms(obj.mode).toMutableList().forEach {
                if (it.roomId == session.roomId) {
                    allRooms.remove(it)
                }
            }
        }

        allRooms.add(session)
        // restart refills the retry budget and starts entering; the outcome arrives later through
        // callback.
        session.restart()
    }

    fun exitRoom(roomId: String) {
        NimLogger.log("request exit Room. roomId = $roomId", RoomExitTrace)
        // Every app type is scanned; matching sessions are removed, but only an active one is
        // exited, and then the new last one is restarted, e.g. exiting B from [A, B] restarts A.
        roomsByAppType.forEach { (_, allRooms) ->
            var exitLast = false
            if (allRooms.isNotEmpty()) {
                val lastRoom = allRooms.last()
                if (lastRoom.roomId == roomId) {
                    lastRoom.exit()
                    exitLast = true
                }
            }
            allRooms.toMutableList().forEach {
                if (it.roomId == roomId) {
                    allRooms.remove(it)
                }
            }
            if (exitLast && allRooms.isNotEmpty()) {
                allRooms.last().restart()
            }
        }
    }

    val currentRoomId: String
        get() {
            // Takes the first non-empty list in HashMap iteration order, which is unspecified
            // across app types, or returns an empty string when nothing is held.
            roomsByAppType.forEach { (_, allRooms) ->
                if (allRooms.isNotEmpty()) {
                    return allRooms.last().roomId
                }
            }
            return ""
        }

    fun logout() {
        // Every held session is exited, not just the last, before all lists and retry markers are
        // cleared.
        roomsByAppType.forEach { (_, allRooms) ->
            for (room in allRooms) {
                NimLogger.log("logout id = ${room.roomId}", LogoutTrace)
                room.exit()
            }
            allRooms.clear()
        }
        roomsByAppType.clear()
        retryingRooms.clear()
    }
}
