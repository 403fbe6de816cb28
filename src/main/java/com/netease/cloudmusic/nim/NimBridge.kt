/*
 * Routes instant-messaging requests from several client beacons through one shared NimAidlService
 * delegate. In the main process the delegate is a LocalNimService; in other processes it is a
 * bound NimService2. Most public calls go through enqueue, which under the object lock runs
 * connectClient via runOnDelegate. Actions that arrive before the binding exists wait in
 * pendingActions until onServiceConnected replays them. connectClient keeps the active beacon last
 * in clients and logs it in, and onLoginResult later runs the callbacks parked in loginCallbacks.
 * Service callbacks fan out to the registered listeners under the listeners lock.
 */
package com.netease.cloudmusic.nim

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.DeadObjectException
import android.os.IBinder
import android.os.Process
import android.os.SystemClock
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.ISession
import com.netease.play.nim.aidl.NimAidlService
import com.netease.play.nim.aidl.INimCallback
import com.netease.play.nim.aidl.NimRevokeMsgNotification
import com.netease.play.nim.aidl.NimNotification
import com.netease.play.nim.aidl.NimTransObj
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.ArgsFormatter
import unnamed.Beacon
import unnamed.LocalNimService
import unnamed.NimLogger
import unnamed.ServiceLocator
import unnamed.putBeaconExtras

object NimBridge {
    /**
     * Stays null until a local instance is created or the service binds. It is reset to null on
     * disconnect, and on a DeadObjectException outside the main process.
     */
    private var delegate: NimAidlService? = null
    /**
     * Tracks whether aidlCallback has been handed to login. unbindService clears it after logout,
     * so the next fast path in connectClient registers it again.
     */
    private var callbackRegistered: Boolean = false
    /**
     * Ordered list of clients whose last element is the active beacon. connectClient moves a
     * beacon to the end, and unbindService falls back to the second-to-last.
     */
    private val clients = ArrayList<Beacon>()
    /**
     * Holds actions requested while no delegate existed; onServiceConnected drains it.
     */
    private val pendingActions = ArrayList<() -> Unit>()
    /**
     * Holds callbacks waiting for a successful login reply; they are run by onLoginResult.
     */
    private val loginCallbacks = ArrayList<() -> Unit>()
    /**
     * Guarded by its own monitor rather than the NimBridge lock.
     */
    private val listeners = ArrayList<INimCallback>()
    private val serviceConnection: ServiceConnection = object: ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            NimLogger.log("onServiceConnected")
            synchronized(this@NimBridge) {
                delegate = NimAidlService.Stub.asInterface(service)
                if (delegate != null) {
                    for (bd in pendingActions) {
                        // Each pending action is posted to the main thread and takes the NimBridge
                        // lock. Because this block already holds that lock, the actions can only
                        // start after it returns. Only DeadObjectException is caught inside them.
                        GlobalScope.launch(Dispatchers.Main) {
                            synchronized(NimBridge) {
                                try {
                                    bd.invoke()
                                } catch (e1: DeadObjectException) {
                                    NimLogger.log("onServiceConnected, DeadObjectException, message = " + e1.message)
                                }
                            }
                        }
                    }
                    // Cleared right after posting, so no action is replayed twice.
                    pendingActions.clear()
                }
            }
        }

        override fun onServiceDisconnected(name : ComponentName) {
            NimLogger.log("onServiceDisconnected")
            synchronized(this@NimBridge) {
                delegate = null
                // Reconnecting happens only while some listener is still registered. All clients
                // are first marked logged out, so the next connectClient performs a real login.
                if (listeners.size > 0) {
                    for (ha1 in clients) {
                        ha1.setLoggedIn(false)
                        ha1.setLastLoginTime(0L)
                    }
                    val last = clients.lastOrNull()
                    if (last != null) {
                        // enqueue reaches runOnDelegate with a null delegate, which rebinds (or
                        // creates the local service). The last beacon's chat room is re-entered
                        // once its login succeeds.
                        enqueue(last) {
                            val obj = last.getTransObj()
                            if (obj != null) {
                                enterChatRoom(last, obj)
                            }
                        }
                    } else {
                        // With no clients left, an empty action is still pushed through
                        // runOnDelegate just to trigger the rebind.
                        runOnDelegate { }
                    }
                }
            }
        }
    }
    private val aidlCallback = object : INimCallback.Stub() {
        override fun onRevokeMsgNotification(notification: NimRevokeMsgNotification?) {
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.onRevokeMsgNotification(notification)
                }
            }
        }

        override fun onReceive(obj: NimTransObj?) {
            // Request code 0 marks a login reply. It updates beacon state and waiting callbacks
            // before listeners see the object.
            if (obj != null && obj.getRequestCode() == 0) {
                onLoginResult(obj)
            }
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.onReceive(obj)
                }
            }
        }

        override fun onNotification(notification: NimNotification?) {
            synchronized(listeners) {
                for (listener in listeners) {
                    listener.onNotification(notification)
                }
            }
        }
    }

    private fun bindNimService() {
        runCatching {
            val intent = Intent(ApplicationWrapper.getInstance(), NimService2::class.java)
            ApplicationWrapper.getInstance().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    private fun connectClient(beacon: Beacon, callback: () -> Unit) {
        val session = ServiceLocator.instance.getService(ISession::class.java)
        // 同一个客户端
        val userId = session?.getStrUserId() ?: ""
        // Fast path: the beacon is already last, belongs to the session user and is logged in. The
        // callback then runs at once, after re-registering aidlCallback via login if that
        // registration was cleared.
        if (clients.size > 0 && delegate != null) {
            val last = clients[clients.size - 1]
            if (last == beacon && beacon.getUserId() == userId && last.isLoggedIn()) {
                if (!callbackRegistered) {
                    NimLogger.log("Callback not found")
                    runCatching {
                        delegate?.login(beacon.getType(), Process.myPid(), aidlCallback)
                        callbackRegistered = true
                    }
                }
                callback.invoke()
                return
            }
        }

        // 用户变更, 重置状态
        if (beacon.getUserId() != userId) {
            beacon.setRequesting(false)
            beacon.setSessionValid(true)
        }
        beacon.setUserId(userId)

        // 移动到队尾
        clients.remove(beacon)
        clients.add(beacon)

        // 更新队列
        for (ha1 in clients) {
            // Only types that ArgsFormatter.isSpecialType accepts stay marked logged in; all
            // others wait for onLoginResult. Other beacons lose their timestamps, so only this
            // beacon can count as logging in.
            ha1.setLoggedIn(ArgsFormatter.isSpecialType(ha1.getType()))
            if (ha1 != beacon) {
                ha1.setLastLoginTime(0L)
            }
        }

        // 如果在登录过程中尝试登录, 需要等待登录结束
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // A zero timestamp means no login is in flight. Example: a login started at 100000 ms. A
        // call at 115000 gives 15000 ≤ 20000, so the callback is parked. A call at 121000 gives
        // 21000, so login is sent again.
        if (elapsedRealtime - beacon.getLastLoginTime() <= 20000 && beacon.getLastLoginTime() != 0L) {
            NimLogger.log("Beacon is logging, type = " + beacon.getAppType())
            loginCallbacks.add(callback)
        } else {
            NimLogger.log("Beacon need login")
            beacon.setLastLoginTime(elapsedRealtime)
            runCatching {
                // Both branches leave loginCallbacks holding only this callback, dropping earlier
                // waiters. In the blocking branch the callback is queued before the remote call.
                // In the other branch a throwing login leaves the list untouched.
                if (beacon.isBlocking()) {
                    loginCallbacks.clear()
                    loginCallbacks.add(callback)
                    delegate?.loginWithAutoLogin(beacon.getType(), Process.myPid(), aidlCallback)
                    callbackRegistered = true
                } else {
                    delegate?.login(beacon.getType(), Process.myPid(), aidlCallback)
                    callbackRegistered = true
                    loginCallbacks.clear()
                    loginCallbacks.add(callback)
                }
            }.onFailure {
                // Clearing the timestamp lets the next call retry at once. DeadObjectException is
                // rethrown so runOnDelegate can drop the dead delegate; other failures are
                // swallowed.
                beacon.setLastLoginTime(0L)
                if (it is DeadObjectException) {
                    throw it
                }
            }
        }
    }

    private fun runOnDelegate(callback: () -> Unit) {
        if (delegate == null) {
            // The local service exists immediately, so the callback runs now. bindService
            // completes asynchronously, so in other processes the callback lands in
            // pendingActions.
            if (ApplicationWrapper.getInstance().isMainProcess()) {
                delegate = LocalNimService()
            } else {
                bindNimService()
            }
            NimLogger.log("Delegate is null, main = " + ApplicationWrapper.getInstance().isMainProcess())
        }
        if (delegate != null) {
            try {
                callback.invoke()
            } catch (e1: DeadObjectException) {
                e1.printStackTrace()
                NimLogger.log("Delegate died")
                // Outside the main process a dead binder is discarded, and the recursive call
                // rebinds and queues the callback. In the main process the failure is only logged.
                if (!ApplicationWrapper.getInstance().isMainProcess()) {
                    delegate = null
                    runOnDelegate(callback)
                }
            } catch (e1: Throwable) {
                e1.printStackTrace()
                NimLogger.log("Delegate exception, message = " + e1.message)
            }
        } else {
            pendingActions.add(callback)
        }
    }

    private fun enqueue(beacon: Beacon, callback: () -> Unit) {
        // The lock serialises client-list and login-state changes with the connection callbacks
        // and onLoginResult.
        synchronized(this) {
            runOnDelegate {
                connectClient(beacon, callback)
            }
        }
    }

    private fun onLoginResult(obj: NimTransObj) {
        // A beacon counts as logged in only when the reply succeeded and the beacon's getAppType
        // equals this mode.
        val bizType = obj.getMode()
        NimLogger.log("onLoginResult, bizType = " + bizType + ", ret = " + obj.isNotifyEnabled())
        synchronized(this@NimBridge) {
            for (ha in clients) {
                // Timestamps are cleared on any reply, so a failed login can be retried without
                // waiting out the 20000 ms window.
                ha.setLastLoginTime(0L)
                ha.setLoggedIn(obj.isNotifyEnabled() && ha.getAppType() == bizType)
                ha.setUserId(ServiceLocator.instance.getService(ISession::class.java)?.getStrUserId() ?: "")
            }
            // On failure the callbacks stay queued, until a later success runs them or the next
            // login replaces them.
            if (obj.isNotifyEnabled()) {
                for (bd in loginCallbacks) {
                    GlobalScope.launch(Dispatchers.Main) {
                        synchronized(this@NimBridge) {
                            bd.invoke()
                        }
                    }
                }
                loginCallbacks.clear()
            }
        }
    }

    fun runRequest(beacon: Beacon, obj: NimTransObj?, listener: INimCallback?) {
        enqueue(beacon) {}
        // Sent as soon as enqueue returns rather than inside its callback, so this does not wait
        // for login. It is skipped while no delegate exists.
        delegate?.run(obj, listener)
    }

    fun runTwoWay(beacon: Beacon, obj: NimTransObj?) {
        enqueue(beacon) {}
        delegate?.runTwoWay(obj)
    }

    fun unbindService(beacon: Beacon, listener: INimCallback?) {
        val size = synchronized(listeners) {
            if (listener != null && listeners.contains(listener)) {
                listeners.remove(listener)
            }
            listeners.size
        }
        NimLogger.log("unbindService, type = " + beacon.getType() + ", size = " + size)
        val ha: Beacon? = synchronized(this) {
            var found: Beacon? = null
            // When the active beacon leaves, its waiting callbacks are discarded and the previous
            // client becomes the fallback.
            if (clients.size > 0 && clients[clients.size - 1] == beacon) {
                loginCallbacks.clear()
                if (clients.size > 1) {
                    found = clients[clients.size - 2]
                }
            }
            beacon.setLoggedIn(ArgsFormatter.isSpecialType(beacon.getType()))
            beacon.setLastLoginTime(0L)
            clients.remove(beacon)
            found
        }
        if (ha != null) {
            val obj = ha.getTransObj()
            // The fallback re-enters its chat room through a main-thread enqueue that runs outside
            // the lock.
            GlobalScope.launch(Dispatchers.Main) {
                enqueue(ha) {
                    if (obj != null) {
                        enterChatRoom(ha, obj)
                    }
                }
            }
        } else {
            // Reached when the beacon was the only client or was not the active one. The process
            // is logged out and the callback registration is forgotten.
            runCatching {
                delegate?.logout(Process.myPid())
            }.exceptionOrNull()?.printStackTrace()
            callbackRegistered = false
        }
    }

    fun bindService(beacon: Beacon, listener: INimCallback?) {
        val size = synchronized(listeners) {
            // Duplicate listeners are ignored.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener)
            }
            listeners.size
        }
        NimLogger.log("bindService, type = " + beacon.getType() + ", size = " + size)
        // The enqueue only drives connection and login; its callback just logs.
        enqueue(beacon) {
            NimLogger.log("bindService success.")
        }
    }

    fun getTotalUnreadCount(beacon: Beacon): Int {
        enqueue(beacon) {}
        // Read immediately without waiting for login; it gives 0 when there is no delegate.
        return delegate?.getTotalUnreadCount() ?: 0
    }

    fun pullMessageListBlocked(beacon: Beacon, obj: NimTransObj?) {
        enqueue(beacon) {}
        delegate?.pullMessageListBlocked(obj)
    }

    fun sendBlockedMessage(obj: NimTransObj?) {
        // Bypasses enqueue, so nothing happens while no delegate exists.
        delegate?.queryMessageByUuid(obj)
    }

    fun queryRecentContacts(beacon: Beacon, obj: NimTransObj?) {
        enqueue(beacon) {
            // Like the calls below, this runs only after the beacon is logged in (at once on the
            // fast path). putBeaconExtras attaches beacon data, and a null obj is passed through
            // as null.
            delegate?.queryRecentContacts(obj?.putBeaconExtras(beacon))
        }
    }

    fun queryRecentContactsBlocked(obj: NimTransObj?) {
        // Bypasses enqueue and login, like sendBlockedMessage.
        delegate?.queryRecentContactsBlocked(obj)
    }

    fun querySpecificContact(beacon: Beacon, obj: NimTransObj?) {
        enqueue(beacon) {
            delegate?.querySpecificContact(obj?.putBeaconExtras(beacon))
        }
    }

    fun sendChatRoomMessage(beacon: Beacon, obj: NimTransObj?) {
        enqueue(beacon) {
            delegate?.sendChatRoomMessage(obj?.putBeaconExtras(beacon))
        }
    }

    fun sendMessageReceipt(beacon: Beacon, obj: NimTransObj?) {
        enqueue(beacon) {
            delegate?.sendMessageReceipt(obj?.putBeaconExtras(beacon))
        }
    }

    fun sendPrivateMessage(beacon: Beacon, obj: NimTransObj?) {
        enqueue(beacon) {
            delegate?.sendPrivateMessage(obj?.putBeaconExtras(beacon))
        }
    }

    fun clearAllUnreadCount(beacon: Beacon) {
        enqueue(beacon) {
            delegate?.clearAllUnreadCount()
        }
    }

    fun clearChattingHistory(beacon: Beacon, obj: NimTransObj?) {
        enqueue(beacon) {
            delegate?.clearChattingHistory(obj?.putBeaconExtras(beacon))
        }
    }

    fun clearUnreadCount(beacon: Beacon, obj: NimTransObj?) {
        enqueue(beacon) {
            delegate?.clearUnreadCount(obj?.putBeaconExtras(beacon))
        }
    }

    fun deleteContact(beacon: Beacon, obj: NimTransObj?) {
        enqueue(beacon) {
            delegate?.deleteContact(obj?.putBeaconExtras(beacon))
        }
    }

    fun deleteMsg(beacon: Beacon, obj: NimTransObj?) {
        enqueue(beacon) {
            delegate?.deleteMsg(obj?.putBeaconExtras(beacon))
        }
    }

    fun enterChatRoom(beacon: Beacon, obj: NimTransObj?) {
        enqueue(beacon) {
            NimLogger.log("realEnterChatRoom, type = " + beacon.getType())
            delegate?.enterChatRoom(obj?.putBeaconExtras(beacon))
        }
    }

    fun exitChatRoom(beacon: Beacon, roomId: String?) {
        enqueue(beacon) {
            NimLogger.log("realExitChatRoom, type = " + beacon.getType() + ", id = " + roomId)
            delegate?.exitChatRoom(roomId)
        }
    }

    fun getCurrentRoomId(beacon: Beacon): String {
        // Bypasses enqueue and returns an empty string when no delegate exists.
        return delegate?.getCurrentRoomId() ?: ""
    }

    fun pullMessageListEx(beacon: Beacon, obj: NimTransObj?, time: Long, flag: Boolean, count: Int) {
        enqueue(beacon) {
            // time, flag and count are forwarded unchanged to pullMessageListExTime.
            delegate?.pullMessageListExTime(obj?.putBeaconExtras(beacon), time, flag, count)
        }
    }
}
