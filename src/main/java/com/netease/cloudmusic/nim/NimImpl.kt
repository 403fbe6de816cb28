/*
 * Per-type IM service that forwards requests to NimBridge together with a Beacon holding this
 * type's mode, user id, login flags and room state, and fans events out to every registered
 * INimCallback. bindService registers a client callback, counts the connection and hands the
 * single internal stub to NimBridge. Events then arrive on that stub, which may first emit a
 * login-failure message and then relays each event to all clients. unbindService reverses this,
 * releasing the bridge binding only when no client callbacks remain. The callbacks list is guarded
 * by its own monitor, while room enter and exit serialize on the instance.
 */
package com.netease.cloudmusic.nim

import android.os.RemoteException
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.inim.INimService
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.INimCallback
import com.netease.play.nim.aidl.NimNotification
import com.netease.play.nim.aidl.NimRevokeMsgNotification
import com.netease.play.nim.aidl.NimTransObj
import unnamed.Beacon
import unnamed.MessageTypes
import unnamed.NimLogger
import unnamed.ServiceLocator
import unnamed.readToken

class NimImpl(type: Int, autoLoginNim: Boolean = false) : INimService {

    /**
     * Incremented by each bindService and decremented by each unbindService, always under the
     * callbacks lock; unbindService reads it to keep a keep-alive beacon bound.
     */
    @Volatile
    private var connections = 0

    /**
     * Client callbacks without duplicates; every read or write holds this list's monitor, so
     * dispatch and registration never interleave.
     */
    private val callbacks = ArrayList<INimCallback>()

    /**
     * Per-instance state passed to almost every NimBridge call; its mode filters which incoming
     * login results this instance acts on.
     */
    private val beacon: Beacon

    /**
     * The one stub handed to NimBridge for this instance; it relays each event to all entries in
     * callbacks.
     */
    private val callback: INimCallback.Stub

    init {
        // The mapped type, which is also the factory's cache key, goes into the Beacon
        // constructor, while the raw type is set separately below.
        val modeSecond = MessageTypes.mapType(type)
        // With no session service the user id is empty rather than the call failing.
        val strUserId = ServiceLocator.instance.getService(ISession::class.java)?.strUserId ?: ""
        beacon = Beacon(modeSecond, strUserId)
        beacon.setType(type)
        beacon.setAutoLogin(autoLoginNim)
        beacon.setManualLogin(!autoLoginNim)

        callback = object : INimCallback.Stub() {
            @Throws(RemoteException::class)
            override fun onReceive(obj: NimTransObj?) {
                //对登录结果处理
                if (obj != null && obj.requestCode == 0 && obj.mode == beacon.mode) {
                    // Only request code 0 results whose mode matches this beacon count as login
                    // results; with notifications enabled, the token read from the object, or a
                    // new MiddleToken when none is read, is stored on the beacon.
                    if (obj.isNotifyEnabled) {
                        beacon.setToken(obj.readToken() ?: MiddleToken())
                    } else if (beacon.roomRequest != null) {
                        //此处认为是登录失败，通知执行登录失败的方法
                        val json = JSONObject()
                        // The failure log holds the room id, a fixed status, then each non-empty
                        // string extra of the pending room request, which overwrites roomid or
                        // status if it uses those keys.
                        json.put("roomid", beacon.roomId)
                        json.put("status", "failed")
                        val stringExtras = beacon.roomRequest?.stringExtras
                        if (stringExtras != null) {
                            for ((key, value) in stringExtras) {
                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                    json.put(key, value)
                                }
                            }
                        }
                        NimLogger.logJson("imstatus", json)
                        // Synthetic failure message delivered before the original object: request
                        // code 2, notifications off, the current room as session id, and the
                        // original extras when they are a HashMap.
                        val transObj = NimTransObj()
                        transObj.sessionId = beacon.roomId
                        transObj.setNotifyEnabled(false)
                        transObj.requestCode = 2
                        if (obj.extras is java.util.HashMap<*, *>) {
                            transObj.putAllExtras(obj.extras as java.util.HashMap<String, Any>)
                        }
                        // No catch here: a RemoteException from one client ends the loop, so later
                        // clients miss this message and the exception leaves onReceive.
                        synchronized(callbacks) {
                            for (callback in callbacks) {
                                callback.onReceive(transObj)
                            }
                        }
                    }
                }
                // Every incoming object, including null, non-login results and the failed login
                // itself, is relayed unchanged after any failure message.
                synchronized(callbacks) {
                    for (callback in callbacks) {
                        callback.onReceive(obj)
                    }
                }
            }

            @Throws(RemoteException::class)
            override fun onNotification(notification: NimNotification?) {
                // Notifications and revoke notices pass straight through to clients in
                // registration order.
                synchronized(callbacks) {
                    for (callback in callbacks) {
                        callback.onNotification(notification)
                    }
                }
            }

            @Throws(RemoteException::class)
            override fun onRevokeMsgNotification(revokeMsgNotification: NimRevokeMsgNotification?) {
                synchronized(callbacks) {
                    for (callback in callbacks) {
                        callback.onRevokeMsgNotification(revokeMsgNotification)
                    }
                }
            }
        }
    }

    override fun bindService(
        cls: Int,
        flag: Boolean,
        callback: INimCallback?
    ) {
        // flag is ignored; this overload behaves exactly like the two-argument bindService.
        bindService(cls, callback)
    }

    override fun enterChatRoom(obj: NimTransObj?) {
        // Locking the instance keeps the stored room request in step with the bridge call, so
        // concurrent enter and exit calls cannot interleave.
        synchronized(this) {
            // Stored before entering so a later failed login result can report this request's
            // extras.
            beacon.setRoomRequest(obj)

            NimBridge.enterChatRoom(beacon, obj)
        }
    }

    override fun exitChatRoom(sessionId: String?) {
        synchronized(this) {
            // Cleared first, so a failed login result arriving after exit no longer produces a
            // failure message.
            beacon.setRoomRequest(null)

            NimBridge.exitChatRoom(beacon, sessionId)
        }
    }

    override fun getCurrentRoomId(): String {
        val sessionId = beacon.roomId
        // An empty cached room id falls back to asking the bridge.
        if (sessionId.isEmpty()) {
            return NimBridge.getCurrentRoomId(beacon)
        }
        return sessionId
    }

    override fun inChatRoom(sessionId: String?): Boolean {
        // Compares only with the cached room id, unlike getCurrentRoomId, which can fall back to
        // the bridge.
        return beacon.roomId == sessionId
    }

    override fun sendInnerIMMessages(messages: java.util.ArrayList<IMMessage>?) {
        // Messages are wrapped with request code 4 and delivered to local clients without
        // NimBridge; each client's RemoteException is caught, so one failure does not stop the
        // rest.
        val obj = NimTransObj()
        obj.messages = messages
        obj.requestCode = 4
        synchronized(callbacks) {
            for (callback in callbacks) {
                try {
                    callback.onReceive(obj)
                } catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun bindService(cls: Int, callback: INimCallback?) {
        synchronized(callbacks) {
            // Connections rise on every call, even for a null or already registered callback,
            // while the list grows only for new non-null ones.
            connections++
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback)
            }
        }

        // Called on every bind, outside the lock, always with the same internal stub.
        NimBridge.bindService(beacon, this.callback)
    }

    override fun unbindService(callback: INimCallback?) {
        val size: Int
        synchronized(callbacks) {
            connections--
            if (callback != null && callbacks.contains(callback)) {
                callbacks.remove(callback)
            }
            // Example: two binds then one unbind leaves connections at 1, so a keep-alive beacon
            // stays bound without touching the bridge.
            if (connections > 0 && beacon.isKeepAlive) {
                return
            }
            size = callbacks.size
        }
        // Without keep-alive, two clients and one unbind leave size 1 and the binding stays; at
        // zero the bridge is released and auto-login turned off.
        if (size <= 0) {
            NimBridge.unbindService(beacon, this.callback)
            beacon.setAutoLogin(false)
        }
    }

    /**
     * The methods from here on forward to NimBridge with this beacon; pullMessageListExTime maps
     * to pullMessageListEx.
     */
    override fun clearAllUnreadCount() {
        NimBridge.clearAllUnreadCount(beacon)
    }

    override fun clearChattingHistory(obj: NimTransObj?) {
        NimBridge.clearChattingHistory(beacon, obj)
    }

    override fun clearUnreadCount(obj: NimTransObj?) {
        NimBridge.clearUnreadCount(beacon, obj)
    }

    override fun deleteContact(obj: NimTransObj?) {
        NimBridge.deleteContact(beacon, obj)
    }

    override fun deleteMsg(obj: NimTransObj?) {
        NimBridge.deleteMsg(beacon, obj)
    }

    override fun getAccId(): String? {
        return beacon.accId
    }

    override fun getTotalUnreadCount(): Int {
        return NimBridge.getTotalUnreadCount(beacon)
    }

    @Throws(RemoteException::class)
    override fun pullMessageListBlocked(obj: NimTransObj?) {
        NimBridge.pullMessageListBlocked(beacon, obj)
    }

    override fun pullMessageListExTime(
        obj: NimTransObj?,
        anchorTime: Long,
        isForward: Boolean,
        limit: Int
    ) {
        NimBridge.pullMessageListEx(beacon, obj, anchorTime, isForward, limit)
    }

    @Throws(RemoteException::class)
    override fun queryMessageByUuidBlock(obj: NimTransObj?) {
        // Unlike the other forwards, this and queryRecentContactsBlocked pass only the object to
        // NimBridge, without the beacon.
        NimBridge.sendBlockedMessage(obj)
    }

    override fun queryRecentContacts(obj: NimTransObj?) {
        NimBridge.queryRecentContacts(beacon, obj)
    }

    override fun querySpecificContact(obj: NimTransObj?) {
        NimBridge.querySpecificContact(beacon, obj)
    }

    @Throws(RemoteException::class)
    override fun queryRecentContactsBlocked(obj: NimTransObj?) {
        NimBridge.queryRecentContactsBlocked(obj)
    }

    override fun run(obj: NimTransObj?, callback: INimCallback?) {
        NimBridge.runRequest(beacon, obj, callback)
    }

    override fun runTwoWay(obj: NimTransObj?) {
        NimBridge.runTwoWay(beacon, obj)
    }

    override fun sendChatRoomMessage(obj: NimTransObj?) {
        NimBridge.sendChatRoomMessage(beacon, obj)
    }

    override fun sendMessageReceipt(obj: NimTransObj?) {
        NimBridge.sendMessageReceipt(beacon, obj)
    }

    override fun sendPrivateMessage(obj: NimTransObj?) {
        NimBridge.sendPrivateMessage(beacon, obj)
    }
}
