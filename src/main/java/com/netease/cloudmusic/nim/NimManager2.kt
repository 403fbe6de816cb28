/*
 * Exposes the IM SDK as a binder service that turns SDK events and request results into
 * NimTransObj messages and fans them out to registered INimCallback clients. On first access the
 * object starts a coroutine that initializes the SDK and registers every observer field, then sets
 * loginReady. A dedicated HandlerThread runs login, logout, chat room and write tasks one at a
 * time. Blocking query methods run on the caller's thread after awaitLoginReady and fill the
 * passed object in place. Most replies reach clients through dispatchToCallbacks, tagged with a
 * requestCode and with isNotifyEnabled used as the success flag.
 */
package com.netease.cloudmusic.nim

import android.os.DeadObjectException
import android.os.Handler
import android.os.HandlerThread
import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.utils.ConvertUtils
import com.netease.cloudmusic.utils.IoUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus
import com.netease.nimlib.sdk.auth.model.DatabaseStatus
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.sdk.team.TeamServiceObserver
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.play.nim.aidl.INimCallback
import com.netease.play.nim.aidl.NimNotification
import com.netease.play.nim.aidl.NimRevokeMsgNotification
import com.netease.play.nim.aidl.NimTransObj
import com.netease.play.nim.aidl.NimAidlService
import com.netease.cloudmusic.nim.method.contact.MessageHistoryMethod
import com.netease.cloudmusic.nim.method.contact.SessionListMethod
import com.netease.cloudmusic.nim.method.getExtra
import com.netease.cloudmusic.nim.method.operator.SendMessageHandler
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import unnamed.ChatHistoryQueryHandler
import unnamed.ClearChattingHistoryHandler
import unnamed.ClearSessionHistoryHandler
import unnamed.DeleteChatHistoryHandler
import unnamed.DeleteEmptySessionHandler
import unnamed.DeleteMessageHandler
import unnamed.EmptyRecentContactHandler
import unnamed.GlobalCoroutineScope
import unnamed.ImMessageUpdater
import unnamed.IoDispatcher
import unnamed.MessageRevokeHandler
import unnamed.MessageTypes
import unnamed.NimAttachmentDownloader
import unnamed.NimHistoryQueryHandler
import unnamed.NimLogger
import unnamed.NimMessageByUuidHandler
import unnamed.NimMessageSaver
import unnamed.NimMessageStatusUpdater
import unnamed.NimRecentContactDeleter
import unnamed.NimRecentContactSync
import unnamed.NimSessionUnpinHandler
import unnamed.NimStickTopSessionHandler
import unnamed.NimTransListener3
import unnamed.NimTransListener4
import unnamed.QueryRecentContactHandler
import unnamed.QueryRecentContactsBlockHandler
import unnamed.ReceiptHandler
import unnamed.TransItem
import unnamed.RecentMessageUpdater
import unnamed.ServiceFacade
import unnamed.SessionUpdateListener
import unnamed.StickTopSessionHandler
import unnamed.getPid
import unnamed.putToken
import unnamed.readToken

/**
 * As a Kotlin object there is one instance per process, and its init block runs on whichever
 * thread first touches it, usually a binder thread handling the first call.
 */
object NimManager2 : NimAidlService.Stub() {
    /**
     * Becomes true only after every observer is registered, and is written and read under lock;
     * awaitLoginReady checks it before waiting.
     */
    @Volatile
    private var loginReady = false

    /**
     * Starts true, and both login and logout clear it. Nothing here sets it back to true, so after
     * either call loginWithAutoLogin always queues AutoLoginTask instead of calling forceLogin.
     */
    @Volatile
    private var autoLoginEnabled = true
    /**
     * login and loginWithAutoLogin register callbacks under their id argument, logout removes the
     * entry whose key equals its type argument, and requestHandler looks one up by pid. Every
     * iteration and mutation also synchronizes on this map, so a registration cannot interleave
     * with a broadcast.
     */
    private val callbacks = ConcurrentHashMap<Int, INimCallback>()
    /**
     * These fields keep the singleton observer objects so the same instance is handed to each
     * observe call in init.
     */
    private val chatRoomMessageObserver = ChatRoomMessageObserver
    private val messageListObserver = MessageListObserver
    private val customNotificationObserver = CustomNotificationObserver
    private val accountStatusObserver = AccountStatusObserver
    private val chatRoomStatusObserver = ChatRoomStatusObserver
    private val mainProcessObserver = MainProcessInitObserver
    private val databaseStatusObserver = DatabaseStatusObserver
    private val revokeMessageObserver = RevokeMessageObserver
    private val recentContactObserver = RecentContactObserver
    private val messageObserver = MessageObserver
    private val loginSyncObserver = LoginSyncObserver
    private val attachmentProgressObserver = AttachmentProgressObserver
    private val messageReceiptObserver = MessageReceiptObserver
    private val teamMemberObserver = TeamMemberObserver
    /**
     * Serial worker for everything queued through postOrRun, so login, logout and chat room steps
     * never overlap with each other.
     */
    private val loginThread = HandlerThread("loginNim")
    /**
     * Monitor shared by the init coroutine (notifyAll) and awaitLoginReady (wait).
     */
    private val lock = Object()
    /**
     * Assigned in init only after loginThread has started, since the looper must exist before a
     * Handler can be bound to it.
     */
    private val handler: Handler
    /**
     * Set in init right after handler; responseCallback and several tasks call it, so it must not
     * be touched before init finishes.
     */
    private lateinit var dispatcher: ChatRoomManager
    /**
     * Set to obj.mode by enterChatRoom and reset to -1 by exitChatRoom.
     */
    private var chatRoomId = -1
    /**
     * Routing table for run and runTwoWay, keyed by the "method" extra of the request. A name not
     * in the map is ignored without any reply.
     */
    private val methodHandlers: Map<String, NimTransListener3> = mapOf(
        "addStickTopSession" to NimStickTopSessionHandler(),
        "clearChattingHistory" to ClearChattingHistoryHandler(),
        "clearServerHistory" to ClearSessionHistoryHandler(),
        "createEmptyRecentContact" to EmptyRecentContactHandler(),
        "deleteRecentContact2" to NimRecentContactDeleter(),
        "deleteMySession" to DeleteEmptySessionHandler(),
        "deleteMsgSelf" to DeleteMessageHandler(),
        "queryRecentContact" to QueryRecentContactHandler(),
        "queryRecentContactsBlock" to QueryRecentContactsBlockHandler(),
        "queryStickTopSessionBlock" to StickTopSessionHandler(),
        "removeStickTopSession" to NimSessionUnpinHandler(),
        "updateRecent" to NimRecentContactSync(),
        "deleteChattingHistory" to DeleteChatHistoryHandler(),
        "downloadAttachment" to NimAttachmentDownloader(),
        "revokeMessage" to MessageRevokeHandler(),
        "saveMessageToLocalEx" to NimMessageSaver(),
        "sendMessage" to SendMessageHandler(),
        "updateIMMessage" to ImMessageUpdater(),
        "updateIMMessageStatus" to NimMessageStatusUpdater(),
        "updateRecentByMessage" to RecentMessageUpdater(),
        "pullMessageHistoryEx" to ChatHistoryQueryHandler(),
        "pullP2PMessageHistoryEx" to NimHistoryQueryHandler(),
        "queryMySessionList" to SessionListMethod(),
        "queryMessageHistoryEx" to MessageHistoryMethod(),
        "sendMessageReceipt" to ReceiptHandler(),
        "queryMessageListByUuidBlock" to NimMessageByUuidHandler()
    )
    /**
     * Passed to NimLoginManager and reports each login outcome as a broadcast with requestCode 0,
     * where notifyEnabled is the success flag and mode comes from MessageTypes.mapType of the
     * request's loginType. When loginInProgress is set, the extra "param_logout_model" = true is
     * added.
     */
    private val responseCallback = object : SessionUpdateListener {
        override fun onSessionUpdate(request: LoginRequest, notifyEnabled: Boolean) {
            val obj = NimTransObj().apply {
                requestCode = 0
                isNotifyEnabled = notifyEnabled
                mode = MessageTypes.mapType(request.loginType)
                if (request.loginInProgress) {
                    putExtra(
                        "param_logout_model",
                        true as Serializable?
                    )
                }
            }
            // The token is attached after the apply block, so every broadcast of this kind carries
            // the request's token.
            obj.putToken(request.token)
            dispatchToCallbacks(obj)
            // A failed login also logs the chat room dispatcher out, and this happens only after
            // clients have been told, so the broadcast goes out first.
            if (!notifyEnabled) {
                dispatcher.logout()
            }
        }
    }
    /**
     * Lazy, so NimLoginManager is built on first use, which is the first beacon, login task or
     * forceLogin, and never during init.
     */
    private val loginHelper by lazy { NimLoginManager(responseCallback) }
    /**
     * Given to ChatRoomManager to deliver results. A non-zero pid sends the result only to the
     * callback registered under that pid; a missing entry means nothing is delivered, and
     * runCatching swallows any error. A pid of 0 broadcasts to all callbacks.
     */
    private val requestHandler = object : NimTransListener4 {
        override fun onTransResult(request: ChatRoomSession, obj: NimTransObj, notifyEnabled: Boolean) {
            synchronized(callbacks) {
                val pid = obj.getPid()
                if (pid != 0) {
                    runCatching {
                        val callback: INimCallback? = callbacks[pid]
                        callback?.onReceive(obj)
                    }
                } else {
                    dispatchToCallbacks(obj)
                }
            }
        }
    }

    init {
        // SDK setup runs off the calling thread on the IO dispatcher. Every observer is registered
        // with true, which subscribes it, before the ready flag flips.
        GlobalCoroutineScope.instance.launch(IoDispatcher.get()) {
            NIMClient.initSDK()

            // 消息观察者
            NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(
                chatRoomMessageObserver,
                true
            )
            NIMClient.getService(ChatRoomServiceObserver::class.java).observeOnlineStatus(
                chatRoomStatusObserver, true
            )
            NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(
                messageListObserver, true
            )
            NIMClient.getService(MsgServiceObserve::class.java).observeCustomNotification(
                customNotificationObserver, true
            )
            NIMClient.getService(MsgServiceObserve::class.java).observeRevokeMessage(
                revokeMessageObserver, true
            )
            NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(
                recentContactObserver, true
            )
            NIMClient.getService(MsgServiceObserve::class.java).observeMsgStatus(
                messageObserver, true
            )
            NIMClient.getService(AuthServiceObserver::class.java).observeLoginSyncDataStatus(
                loginSyncObserver, true
            )
            NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(
                accountStatusObserver, true
            )
            NIMClient.getService(MsgServiceObserve::class.java).observeAttachmentProgress(
                attachmentProgressObserver, true
            )
            NIMClient.getService(MsgServiceObserve::class.java).observeMessageReceipt(
                messageReceiptObserver, true
            )
            NIMClient.getService(SdkLifecycleObserver::class.java).observeMainProcessInitCompleteResult(
                mainProcessObserver, true
            )
            NIMClient.getService(AuthServiceObserver::class.java).observeIsDatabaseOpen(
                databaseStatusObserver, true
            )
            NIMClient.getService(TeamServiceObserver::class.java).observeMemberUpdate(
                teamMemberObserver, true
            )

            // Calling notifyAll before setting the flag still works because waiters cannot resume
            // until this synchronized block exits, and by then loginReady is already true.
            synchronized(lock) {
                lock.notifyAll()
                loginReady = true
            }
        }

        // The thread must be started before looper is read, or there is no looper to bind the
        // Handler to.
        loginThread.start()
        handler = Handler(loginThread.looper)
        dispatcher = ChatRoomManager(requestHandler, handler)
        // Init is not running on loginThread, so this task is queued first and blocks the login
        // thread until the SDK is ready. Every task posted later waits behind it, even though the
        // calls that post them return at once.
        postOrRun(null, AwaitLoginTask)
    }

    // Blocks until the SDK has been initialized and its observers are registered.
    private fun awaitLoginReady() {
        synchronized(lock) {
            // When the flag is already set this returns at once. Otherwise it waits for the single
            // notifyAll from init. On interruption the trace is printed and the method returns
            // even though the SDK may not be ready.
            if (!loginReady) {
                try {
                    lock.wait()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sends obj to every registered callback in turn. An exception from one callback is logged and
     * the loop goes on to the rest.
     */
    private fun dispatchToCallbacks(obj: NimTransObj) {
        synchronized(callbacks) {
            // An explicit iterator is used so failing entries can be removed in the middle of the
            // loop; ConcurrentHashMap iterators support remove.
            val iterator = callbacks.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                try {
                    entry.value.onReceive(obj)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    val binder = entry.value.asBinder()
                    val binderAlive = binder?.isBinderAlive
                    NimLogger.log("callback exception = $e, c = $entry  isBinderAlive:$binderAlive")
                    // A callback is dropped only for DeadObjectException when isBinderAlive is
                    // false or null (no binder). Example: a client process died, onReceive throws
                    // DeadObjectException and isBinderAlive returns false, so the entry is
                    // removed. Other errors keep the callback.
                    if (e is DeadObjectException && binderAlive != true) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    /**
     * The "beacon" extra is converted with ConvertUtils.obj2int. A non-zero value starts tryLogin
     * with that beacon and the token read from obj; zero or a null obj does nothing.
     */
    private fun processBeacon(obj: NimTransObj?) {
        if (obj == null) {
            return
        }
        val beacon = ConvertUtils.obj2int(obj.extras["beacon"])
        val token = obj.readToken()
        if (beacon != 0) {
            loginHelper.tryLogin(beacon, token)
        }
    }

    /**
     * Calls from any other thread are queued as a PostedTransTask. A call already on loginThread
     * runs inline, because posting would place the task behind work the current task may be
     * waiting on. Both paths run processBeacon before the task.
     */
    private fun postOrRun(obj: NimTransObj?, task: () -> Unit) {
        if (Thread.currentThread() != loginThread) {
            handler.post(PostedTransTask(obj, task))
        } else {
            processBeacon(obj)
            task()
        }
    }

    /**
     * Registers the callback first, so it also receives the login result that responseCallback
     * broadcasts, then turns off auto-login and queues LoginTask.
     */
    override fun login(type: Int, id: Int, callback: INimCallback?) {
        val status: StatusCode = NIMClient.getStatus()
        val session = ServiceFacade.getService(ISession::class.java)
        val strUserId = session?.strUserId ?: ""
        NimLogger.logStack("Request login, uid = $strUserId, type = $type, state = $status") {
            Throwable()
        }
        if (callback != null) {
            synchronized(callbacks) {
                callbacks[id] = callback
            }
        }
        autoLoginEnabled = false
        postOrRun(null, LoginTask(type))
    }

    /**
     * Logout works like a reference count over clients: the caller's entry is removed, and the SDK
     * is logged out only once no callbacks remain. Example: with callbacks 1 and 2 registered,
     * logout(1) leaves 2 and does nothing else; logout(2) empties the map and queues LogoutTask.
     */
    override fun logout(type: Int) {
        val status: StatusCode = NIMClient.getStatus()
        val session = ServiceFacade.getService(ISession::class.java)
        val strUserId = session?.strUserId ?: ""
        NimLogger.logStack("Request logout, uid = $strUserId, type = $type, state = $status") {
            Throwable()
        }
        synchronized(callbacks) {
            callbacks.remove(type)
            autoLoginEnabled = false
            if (callbacks.isEmpty()) {
                // This runs while the callbacks lock is held; if called on loginThread, LogoutTask
                // runs inline under that lock.
                postOrRun(null, LogoutTask(type))
            }
        }
    }

    /**
     * obj.sessionId is used as the single uuid to look up. The result replaces obj.messages in
     * place, and a null result leaves messages as they were; a null obj does nothing once the SDK
     * is ready.
     */
    override fun queryMessageByUuid(obj: NimTransObj?) {
        awaitLoginReady()
        obj?.apply {
            val messageIds = ArrayList<String>().apply {
                add(sessionId)
            }
            val list = NIMClient.getService(MsgService::class.java)
                .queryMessageListByUuidBlock(messageIds)
            list?.let {
                messages = ArrayList(it)
            }
        }
    }

    override fun enterChatRoom(obj: NimTransObj?) {
        if (obj == null) {
            return
        }
        // obj.mode is kept as the current room id before the enter task is queued.
        chatRoomId = obj.mode
        // Passing obj lets any beacon in it start a login before dispatcher.enterRoom runs on the
        // login thread.
        postOrRun(obj, EnterChatRoomTask(obj))
    }

    override fun exitChatRoom(roomId: String?) {
        if (roomId == null || roomId.isEmpty()) {
            return
        }
        // chatRoomId is reset right away on the caller's thread, before the queued exit task has
        // run.
        postOrRun(null, ExitChatRoomTask(roomId))
        chatRoomId = -1
    }

    /**
     * Blocks the calling binder thread until the SDK is ready, then returns the SDK's total unread
     * count directly, not through callbacks.
     */
    override fun getTotalUnreadCount(): Int {
        awaitLoginReady()
        ServiceFacade.getService(IStatistic::class.java).logDevBI(
            "NimManager",
            "target",
            "getTotalUnreadCount"
        )
        val service = NIMClient.getService(MsgService::class.java)
        return service.totalUnreadCount
    }

    override fun pullMessageListBlocked(obj: NimTransObj?) {
        awaitLoginReady()
        if (obj == null) {
            return
        }
        // EmptyCallback only gets processBeacon onto the login thread; the query below runs at
        // once on the caller's thread and does not wait for that queued work.
        postOrRun(obj, EmptyCallback)
        // Without an anchor message, obj is returned untouched.
        val message = obj.peekMessage()
        if (message != null) {
            // Each extra falls back to its default when missing or of another type because of as?.
            // Example: extras {dir=false, limit=20} give QUERY_NEW, limit 20 and asc=false; an
            // empty extras map gives QUERY_OLD, 50 and false.
            val queryOld = obj.extras["dir"] as? Boolean ?: true
            val limit = obj.extras["limit"] as? Int ?: 50
            val asc = obj.extras["asc"] as? Boolean ?: false
            val direction = if (queryOld) QueryDirectionEnum.QUERY_OLD else QueryDirectionEnum.QUERY_NEW
            val list = NIMClient.getService(MsgService::class.java)
                .queryMessageListExBlock(message, direction, limit, asc)
            if (list != null) {
                obj.setMessages(ArrayList(list))
            } else {
                // A null SDK result clears obj's messages rather than leaving old ones in place.
                obj.setMessages(null)
            }
        }
    }

    /**
     * The blocking SDK query runs even when obj is null, and its result is then discarded.
     */
    override fun queryRecentContactsBlocked(obj: NimTransObj?) {
        awaitLoginReady()
        val list = NIMClient.getService(MsgService::class.java).queryRecentContactsBlock()
        obj?.setRecentContacts(ArrayList(list))
    }

    /**
     * Fills obj with a one-element list holding the matched contact, which may be null, marks it
     * successful, and also broadcasts it to all callbacks, not just the caller.
     */
    override fun querySpecificContact(obj: NimTransObj?) {
        awaitLoginReady()
        obj?.apply {
            val contact =
                NIMClient.getService(MsgService::class.java).queryRecentContact(sessionId, sessionType)
            val list = ArrayList<RecentContact>().apply {
                add(contact)
            }
            setRecentContacts(list)
            isNotifyEnabled = true
            dispatchToCallbacks(this)
        }
    }

    /**
     * Looks up the handler named by obj's "method" extra and hands it the caller's callback. A
     * null obj, an empty or missing name, or an unknown name returns without any reply.
     */
    override fun run(obj: NimTransObj?, callback: INimCallback?) {
        awaitLoginReady()
        val methodName = obj?.getExtra("method", "")
        if (obj == null || methodName.isNullOrEmpty()) {
            return
        }
        val methodHandler = methodHandlers[methodName]
        methodHandler?.dispatch(obj, callback)
    }

    /**
     * Same lookup as run, but the handler is given null instead of a callback.
     */
    override fun runTwoWay(obj: NimTransObj?) {
        awaitLoginReady()
        val methodName = obj?.getExtra("method", "")
        if (obj == null || methodName.isNullOrEmpty()) {
            return
        }
        val methodHandler = methodHandlers[methodName]
        methodHandler?.dispatch(obj, null)
    }

    /**
     * Registers the callback the same way login does. When the SDK status does not rule out
     * auto-login and autoLoginEnabled is still true, forceLogin runs right on the caller's thread;
     * otherwise AutoLoginTask is queued on the login thread.
     */
    override fun loginWithAutoLogin(type: Int, id: Int, callback: INimCallback?) {
        val status: StatusCode = NIMClient.getStatus()
        val session = ServiceFacade.getService(ISession::class.java)
        val strUserId = session?.strUserId ?: ""
        NimLogger.logStack("Request login, uid = $strUserId, type = $type, state = $status") {
            Throwable()
        }
        if (callback != null) {
            synchronized(callbacks) {
                callbacks[id] = callback
            }
        }
        if (!status.wontAutoLogin() && autoLoginEnabled) {
            loginHelper.forceLogin(type)
        } else {
            postOrRun(null, AutoLoginTask(type))
        }
    }

    override fun process(obj: NimTransObj?) {
        TODO("Not yet implemented")
    }

    override fun clearAllUnreadCount() {
        // Carries no object, so no beacon is processed before clearing.
        postOrRun(null, ClearAllUnreadTask)
    }

    /**
     * A null obj is ignored here instead of being queued.
     */
    override fun clearChattingHistory(obj: NimTransObj?) {
        if (obj == null) {
            return
        }
        postOrRun(obj, ClearChattingHistoryTask(obj))
    }

    override fun clearUnreadCount(obj: NimTransObj?) {
        // obj may be null; ClearUnreadCountTask then only logs the event.
        postOrRun(obj, ClearUnreadCountTask(obj))
    }

    override fun deleteContact(obj: NimTransObj?) {
        postOrRun(obj, DeleteContactTask(obj))
    }

    override fun deleteMsg(obj: NimTransObj?) {
        postOrRun(obj, DeleteMessageTask(obj))
    }

    override fun getAccId(): String {
        TODO("Not yet implemented")
    }

    /**
     * Reads the dispatcher directly without waiting for SDK readiness or the login thread.
     */
    override fun getCurrentRoomId(): String {
        return dispatcher.currentRoomId
    }

    override fun inChatRoom(id: String?): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * The result comes back later as a broadcast from the task's RequestCallback, not through the
     * return value.
     */
    override fun pullMessageListExTime(obj: NimTransObj?, anchorTime: Long, queryOld: Boolean, limit: Int) {
        postOrRun(obj, PullMessageListExTimeTask(obj, queryOld, anchorTime, limit))
    }

    /**
     * Unlike queryRecentContactsBlocked, a null obj is ignored, and the result is broadcast once
     * the SDK callback fires.
     */
    override fun queryRecentContacts(obj: NimTransObj?) {
        if (obj == null) {
            return
        }
        postOrRun(obj, QueryRecentContactsTask(obj))
    }

    override fun sendChatRoomMessage(obj: NimTransObj?) {
        // A null obj is accepted and makes the task do nothing.
        postOrRun(obj, SendChatRoomMessageTask(obj))
    }

    override fun sendMessageReceipt(obj: NimTransObj?) {
        postOrRun(obj, SendMessageReceiptTask(obj))
    }

    override fun sendPrivateMessage(obj: NimTransObj?) {
        // The result is broadcast with isNotifyEnabled as the success flag; on failure the failure
        // code is also written into the messages.
        postOrRun(obj, SendPrivateMessageTask(obj))
    }

    /**
     * A no-op task, so that a postOrRun call only performs processBeacon on the login thread.
     */
    private object EmptyCallback : () -> Unit {
        override fun invoke() {

        }
    }

    /**
     * The first task queued on loginThread; it keeps the thread parked until init's coroutine
     * finishes.
     */
    private object AwaitLoginTask : () -> Unit {
        override fun invoke() {
            awaitLoginReady()
        }
    }

    /**
     * Delivers through onRevokeMsgNotification and not onReceive. Errors are ignored, and unlike
     * dispatchToCallbacks, dead callbacks are not removed here.
     */
    private object RevokeMessageObserver : Observer<RevokeMsgNotification> {
        override fun onEvent(notification: RevokeMsgNotification) {
            val nimNotification = NimRevokeMsgNotification().apply {
                bind(notification)
            }
            synchronized(callbacks) {
                for (entry in callbacks.entries) {
                    try {
                        entry.value.onRevokeMsgNotification(nimNotification)
                    } catch (e: Throwable) {
                        // ignored
                    }
                }
            }
        }
    }

    /**
     * All messages in one event are assumed to share the first message's sessionId; a null or
     * empty list sends nothing. Broadcast with requestCode 3.
     */
    private object ChatRoomMessageObserver : Observer<List<ChatRoomMessage>> {
        override fun onEvent(list: List<ChatRoomMessage>?) {
            val sessionId = list?.let { if (it.isNotEmpty()) it[0].sessionId else null }
            if (sessionId != null) {
                val obj = NimTransObj().apply {
                    this.sessionId = sessionId
                    requestCode = 3
                    val messageList = ArrayList<IMMessage>().apply {
                        addAll(list!!)
                    }
                    messages = messageList
                    this.sessionId = sessionId
                }
                dispatchToCallbacks(obj)
            }
        }
    }

    /**
     * A null list becomes an empty one, so clients always get a requestCode 8 broadcast with a
     * non-null contact list.
     */
    private object RecentContactObserver : Observer<List<RecentContact>> {
        override fun onEvent(list: List<RecentContact>?) {
            val obj = NimTransObj().apply {
                requestCode = 8
                recentContacts = ArrayList(list.orEmpty())
            }
            dispatchToCallbacks(obj)
        }
    }

    /**
     * Incoming messages are broadcast with requestCode 4.
     */
    private object MessageListObserver : Observer<MutableList<IMMessage>> {
        override fun onEvent(list: MutableList<IMMessage>?) {
            val obj = NimTransObj().apply {
                requestCode = 4
                messages = list as ArrayList<IMMessage>
            }
            dispatchToCallbacks(obj)
        }
    }

    /**
     * Same delivery pattern as RevokeMessageObserver, but through onNotification; errors are
     * ignored and no callback is removed.
     */
    private object CustomNotificationObserver : Observer<CustomNotification> {
        override fun onEvent(notification: CustomNotification) {
            val nimNotification = NimNotification().apply {
                bind(notification)
            }
            synchronized(callbacks) {
                for (entry in callbacks.entries) {
                    try {
                        entry.value.onNotification(nimNotification)
                    } catch (e: Throwable) {
                        // ignored
                    }
                }
            }
        }
    }

    /**
     * Broadcasts account status changes as requestCode 18 with the code's "value" and "desc"
     * extras, then logs them.
     */
    private object AccountStatusObserver : Observer<StatusCode> {
        override fun onEvent(code: StatusCode) {
            val obj = NimTransObj().apply {
                requestCode = 18
                putExtra("value", code.value)
                putExtra("desc", code.desc)
            }
            dispatchToCallbacks(obj)
            NimLogger.log("accountStatusChange, status = $code")
        }
    }

    private object LoginSyncObserver : Observer<LoginSyncStatus> {
        override fun onEvent(t: LoginSyncStatus?) {
        }
    }

    /**
     * Broadcasts requestCode 16 with the room id and the numeric status value, then logs them.
     */
    private object ChatRoomStatusObserver : Observer<ChatRoomStatusChangeData> {
        override fun onEvent(data: ChatRoomStatusChangeData) {
            val obj = NimTransObj().apply {
                requestCode = 16
                putExtra("roomId", data.roomId)
                putExtra("status", data.status.value)

            }
            dispatchToCallbacks(obj)
            NimLogger.log("onlineStatusChange, roomId = ${data.roomId}, status = ${data.status}")
        }
    }

    private object MessageObserver : Observer<IMMessage> {
        override fun onEvent(t: IMMessage?) {
        }
    }

    private object AttachmentProgressObserver : Observer<AttachmentProgress> {
        override fun onEvent(t: AttachmentProgress?) {
        }
    }

    /**
     * Each receipt becomes a TransItem of session id and time. A null or empty list still sends a
     * requestCode 17 broadcast, but with items left unset.
     */
    private object MessageReceiptObserver : Observer<List<MessageReceipt>> {
        override fun onEvent(list: List<MessageReceipt>?) {
            val obj = NimTransObj().apply {
                requestCode = 17
                if (!list.isNullOrEmpty()) {
                    val receiptItems = ArrayList<TransItem>()
                    for (receipt in list) {
                        val sessionId = receipt.sessionId
                        val time = receipt.time
                        receiptItems.add(
                            TransItem(sessionId, time)
                        )
                    }
                    this.items = receiptItems
                }
            }
            dispatchToCallbacks(obj)
        }
    }

    /**
     * The flag may be null and is passed through unchanged as "value" in a requestCode 19
     * broadcast.
     */
    private object MainProcessInitObserver : Observer<Boolean> {
        override fun onEvent(b: Boolean?) {
            val obj = NimTransObj().apply {
                requestCode = 19
                putExtra("value", b)
            }
            dispatchToCallbacks(obj)
            NimLogger.log("mainProcessInitComplete, status = $b")
        }
    }

    /**
     * Broadcasts requestCode 20 with the database open flag and the accid it belongs to.
     */
    private object DatabaseStatusObserver : Observer<DatabaseStatus> {
        override fun onEvent(status: DatabaseStatus) {
            val obj = NimTransObj().apply {
                requestCode = 20
                putExtra("value", status.isOpen)
                putExtra("accid", status.accid)
            }
            dispatchToCallbacks(obj)
            NimLogger.log("databaseOpen, status = ${status.isOpen}, accid = ${status.accid}")
        }
    }

    private object TeamMemberObserver : Observer<List<TeamMember>> {
        override fun onEvent(list: List<TeamMember>?) {
        }

    }

    /**
     * The queued form of postOrRun's inline branch, keeping the same order: beacon first, then
     * task.
     */
    private class PostedTransTask(
        private val obj: NimTransObj?,
        private val task: () -> Unit
    ) : Runnable, Any() {
        override fun run() {
            processBeacon(obj)
            task()
        }
    }

    /**
     * Runs on loginThread, after any beacon in the same obj has been processed.
     */
    private class EnterChatRoomTask(private val obj: NimTransObj) : () -> Unit {
        override fun invoke() {
            dispatcher.enterRoom(obj)
        }
    }

    private class ExitChatRoomTask(private val roomId: String) : () -> Unit {
        override fun invoke() {
            dispatcher.exitRoom(roomId)
        }
    }

    /**
     * Same call as AutoLoginTask: both ask loginHelper.tryLogin with needCall = true for the given
     * type.
     */
    private class LoginTask(private val requestType: Int) : () -> Unit {
        override fun invoke() {
            loginHelper.tryLogin(requestType, needCall = true)
        }
    }

    private class AutoLoginTask(private val requestType: Int) : () -> Unit {
        override fun invoke() {
            loginHelper.tryLogin(requestType, needCall = true)
        }
    }

    /**
     * The chat room dispatcher is logged out before the account logout.
     */
    private class LogoutTask(private val requestType: Int) : () -> Unit {
        override fun invoke() {
            dispatcher.logout()
            loginHelper.logout(requestType)
        }
    }

    /**
     * Logs the event, then clears unread counts for all sessions.
     */
    private object ClearAllUnreadTask : () -> Unit {
        override fun invoke() {
            ServiceFacade.getService(IStatistic::class.java).logDevBI(
                "NimManager",
                "target",
                "clearAllUnreadCount"
            )
            NIMClient.getService(MsgService::class.java).clearAllUnreadCount()
        }
    }

    /**
     * Clears local history for obj's session id and type; the caller has already ruled out a null
     * obj.
     */
    private class ClearChattingHistoryTask(private val obj: NimTransObj) : () -> Unit {
        override fun invoke() {
            ServiceFacade.getService(IStatistic::class.java).logDevBI(
                "NimManager",
                "target",
                "clearChattingHistory"
            )
            NIMClient.getService(MsgService::class.java).clearChattingHistory(
                obj.sessionId,
                obj.sessionType
            )
        }
    }

    /**
     * Clears unread count for the session of the message, or of obj when it carries no message.
     * The event is logged even when obj is null, and then nothing is cleared.
     */
    private class ClearUnreadCountTask(private val obj: NimTransObj?) : () -> Unit {
        override fun invoke() {
            val message = obj?.peekMessage()
            ServiceFacade.getService(IStatistic::class.java).logDevBI(
                "NimManager",
                "target",
                "clearUnreadCount"
            )
            // Example: obj holding message m clears m's session even when obj.sessionId points
            // elsewhere; an obj with no message but sessionId "a" clears session "a".
            if (message != null) {
                NIMClient.getService(MsgService::class.java).clearUnreadCount(
                    message.sessionId,
                    message.sessionType
                )
            } else if (obj?.sessionId != null) {
                NIMClient.getService(MsgService::class.java).clearUnreadCount(obj.sessionId, obj.sessionType)
            }
        }
    }

    /**
     * Deletes only the first recent contact carried by obj; the event is logged even when there is
     * none.
     */
    private class DeleteContactTask(private val obj: NimTransObj?) : () -> Unit {
        override fun invoke() {
            val contact = obj?.firstRecentContact
            ServiceFacade.getService(IStatistic::class.java).logDevBI(
                "NimManager",
                "target",
                "deleteContact"
            )
            if (contact != null) {
                NIMClient.getService(MsgService::class.java).deleteRecentContact(contact)
            }
        }
    }

    /**
     * Deletes the single message from obj's peekMessage; the event is logged even when there is
     * none.
     */
    private class DeleteMessageTask(private val obj: NimTransObj?) : () -> Unit {
        override fun invoke() {
            val message = obj?.peekMessage()
            ServiceFacade.getService(IStatistic::class.java).logDevBI(
                "NimManager",
                "target",
                "deleteMsg"
            )
            if (message != null) {
                NIMClient.getService(MsgService::class.java).deleteChattingHistory(message)
            }
        }
    }

    /**
     * Fetches up to limit messages around anchorTime, starting from obj's anchor message, in the
     * chosen direction. Without obj or an anchor nothing is sent, so no broadcast ever answers the
     * request.
     */
    private class PullMessageListExTimeTask(
        private val obj: NimTransObj?,
        private val queryOld: Boolean,
        private val anchorTime: Long,
        private val limit: Int
    ) : () -> Unit {
        override fun invoke() {
            if (obj != null) {
                val message = obj.peekMessage()
                if (message != null) {
                    val direction =
                        if (queryOld) QueryDirectionEnum.QUERY_OLD else QueryDirectionEnum.QUERY_NEW
                    NIMClient.getService(MsgService::class.java).queryMessageListExTime(
                        message,
                        anchorTime,
                        direction,
                        limit
                    )
                        .setCallback(
                            object : RequestCallback<MutableList<IMMessage>?> {
                                override fun onSuccess(list: MutableList<IMMessage>?) {
                                    ServiceFacade.getService(IStatistic::class.java)
                                        .logDevBI(
                                            "NimManager",
                                            "target",
                                            "pullMessageListExTime"
                                        )
                                    // Success reuses obj as the reply. A null list keeps whatever
                                    // messages obj already had.
                                    obj.isNotifyEnabled = true
                                    if (list != null) {
                                        obj.setMessages(ArrayList(list))
                                    }
                                    dispatchToCallbacks(obj)
                                }

                                override fun onException(exception: Throwable) {
                                    ServiceFacade.getService(IStatistic::class.java)
                                        .logDevBI(
                                            "NimManager",
                                            "target",
                                            "pullMessageListExTimeException",
                                            "reason",
                                            IoUtils.serializeThrowable(exception)
                                        )
                                    // Failure and exception both broadcast obj with
                                    // isNotifyEnabled false and its messages unchanged.
                                    obj.isNotifyEnabled = false
                                    dispatchToCallbacks(obj)
                                }

                                override fun onFailed(code: Int) {
                                    ServiceFacade.getService(IStatistic::class.java)
                                        .logDevBI(
                                            "NimManager",
                                            "target",
                                            "pullMessageListExTimeFailed",
                                            "reason",
                                            "" + code.toString()
                                        )
                                    obj.isNotifyEnabled = false
                                    dispatchToCallbacks(obj)
                                }
                            }
                        )
                }
            }
        }
    }

    /**
     * Runs the SDK's asynchronous recent contact query; every outcome broadcasts the same obj,
     * with isNotifyEnabled as the success flag.
     */
    private class QueryRecentContactsTask(
        private val obj: NimTransObj
    ) : () -> Unit {
        override fun invoke() {
            NIMClient.getService(MsgService::class.java).queryRecentContacts()
                .setCallback(
                    object : RequestCallback<MutableList<RecentContact>?> {
                        override fun onSuccess(list: MutableList<RecentContact>?) {
                            ServiceFacade.getService(IStatistic::class.java).logDevBI(
                                "NimManager",
                                "target",
                                "queryRecentContacts"
                            )
                            // A null result list leaves obj's existing contacts in place.
                            obj.isNotifyEnabled = true
                            if (list != null) {
                                obj.setRecentContacts(ArrayList(list))
                            }
                            dispatchToCallbacks(obj)
                        }

                        override fun onException(exception: Throwable) {
                            ServiceFacade.getService(IStatistic::class.java).logDevBI(
                                "NimManager",
                                "target",
                                "queryRecentContactsException",
                                "reason",
                                IoUtils.serializeThrowable(exception)
                            )
                            obj.isNotifyEnabled = false
                            dispatchToCallbacks(obj)
                        }

                        override fun onFailed(code: Int) {
                            ServiceFacade.getService(IStatistic::class.java).logDevBI(
                                "NimManager",
                                "target",
                                "queryRecentContactsFail",
                                "reason",
                                "" + code.toString()
                            )
                            obj.isNotifyEnabled = false
                            dispatchToCallbacks(obj)
                        }
                    }
                )
        }
    }

    /**
     * Sends obj's chat room message. Every outcome sets requestCode 1 before broadcasting, and
     * isNotifyEnabled tells success from failure.
     */
    private class SendChatRoomMessageTask(
        private val obj: NimTransObj?
    ) : () -> Unit {
        override fun invoke() {
            if (obj != null) {
                val message = obj.chatRoomMessage
                if (message != null) {
                    ServiceFacade.getService(IStatistic::class.java).logDevBI(
                        "NimManager",
                        "target",
                        "sendTextMessage"
                    )
                    NIMClient.getService(ChatRoomService::class.java).sendMessage(message, false)
                        .setCallback(object : RequestCallback<Void?> {
                            override fun onSuccess(v: Void?) {
                                obj.setNotifyEnabled(true)
                                obj.setRequestCode(1)
                                dispatchToCallbacks(obj)
                            }

                            override fun onException(exception: Throwable) {
                                ServiceFacade.getService(IStatistic::class.java).logDevBI(
                                    "NimManager",
                                    "target",
                                    "sendTextMessageException",
                                    "reason",
                                    IoUtils.serializeThrowable(exception)
                                )
                                obj.setNotifyEnabled(false)
                                obj.setRequestCode(1)
                                dispatchToCallbacks(obj)
                            }

                            override fun onFailed(code: Int) {
                                ServiceFacade.getService(IStatistic::class.java).logDevBI(
                                    "NimManager",
                                    "target",
                                    "sendTextMessageFail",
                                    "reason",
                                    code
                                )
                                obj.setNotifyEnabled(false)
                                obj.setRequestCode(1)
                                dispatchToCallbacks(obj)
                            }
                        })
                }
            }
        }
    }

    /**
     * Sends a receipt for obj's peeked message, using obj.sessionId as the session; without obj or
     * a message nothing is sent or broadcast.
     */
    private class SendMessageReceiptTask(
        private val obj: NimTransObj?
    ) : () -> Unit {
        override fun invoke() {
            if (obj != null) {
                val message = obj.peekMessage()
                if (message != null) {
                    ServiceFacade.getService(IStatistic::class.java).logDevBI(
                        "NimManager",
                        "target",
                        "sendMessageReceipt"
                    )
                    NIMClient.getService(MsgService::class.java).sendMessageReceipt(
                        obj.sessionId,
                        message
                    )
                        .setCallback(
                            object : RequestCallback<Void?> {
                                override fun onSuccess(v: Void?) {
                                    obj.isNotifyEnabled = true
                                    dispatchToCallbacks(obj)
                                }

                                override fun onException(exception: Throwable) {
                                    ServiceFacade.getService(IStatistic::class.java)
                                        .logDevBI(
                                            "NimManager",
                                            "target",
                                            "sendMessageReceiptException",
                                            "reason",
                                            IoUtils.serializeThrowable(exception)
                                        )
                                    obj.isNotifyEnabled = false
                                    dispatchToCallbacks(obj)
                                }

                                override fun onFailed(code: Int) {
                                    ServiceFacade.getService(IStatistic::class.java)
                                        .logDevBI(
                                            "NimManager",
                                            "target",
                                            "sendMessageReceiptFail",
                                            "reason",
                                            code
                                        )
                                    obj.isNotifyEnabled = false
                                    dispatchToCallbacks(obj)
                                }
                            }
                        )
                }
            }
        }
    }

    /**
     * Sends obj.firstMessage, passing obj.isActive as the SDK's second argument, and broadcasts
     * the outcome on obj.
     */
    private class SendPrivateMessageTask(
        private val obj: NimTransObj?
    ) : () -> Unit {
        override fun invoke() {
            if (obj != null) {
                val message = obj.firstMessage
                if (message != null) {
                    ServiceFacade.getService(IStatistic::class.java).logDevBI(
                        "NimManager",
                        "target",
                        "sendPrivateMessage"
                    )
                    NIMClient.getService(MsgService::class.java).sendMessage(
                        message,
                        obj.isActive
                    )
                        .setCallback(
                            object : RequestCallback<Void?> {
                                override fun onSuccess(v: Void?) {
                                    obj.isNotifyEnabled = true
                                    dispatchToCallbacks(obj)
                                }

                                override fun onException(exception: Throwable) {
                                    ServiceFacade.getService(IStatistic::class.java)
                                        .logDevBI(
                                            "NimManager",
                                            "target",
                                            "sendPrivateMessageException",
                                            "reason",
                                            IoUtils.serializeThrowable(exception)
                                        )
                                    obj.isNotifyEnabled = false
                                    dispatchToCallbacks(obj)
                                }

                                override fun onFailed(code: Int) {
                                    ServiceFacade.getService(IStatistic::class.java)
                                        .logDevBI(
                                            "NimManager",
                                            "target",
                                            "sendPrivateMessageFail",
                                            "reason",
                                            code
                                        )
                                    obj.isNotifyEnabled = false
                                    // The failure code is stored through setRoomType, so clients
                                    // read it from that field.
                                    obj.setRoomType(code)
                                    val list = obj.messages
                                    // Every message in obj gets the code attached and is written
                                    // back to the SDK's store before the broadcast. Example:
                                    // failure code c with two messages means both carry c and are
                                    // updated, then one broadcast goes out.
                                    if (list != null && list.size > 0) {
                                        for (message in list) {
                                            NimTransObj.attachResultCode(message, code)
                                            NIMClient.getService(MsgService::class.java)
                                                .updateIMMessage(message)
                                        }
                                    }
                                    dispatchToCallbacks(obj)
                                }
                            }
                        )
                }
            }
        }
    }
}
