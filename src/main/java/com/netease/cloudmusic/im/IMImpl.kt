/*
 * Sits between the NIM service and app code. Raw data arrives through nimCallback and is routed by
 * request code. Chat-room and IM batches move to a worker thread through runOnWorker. There,
 * parseIM or parseNtfMessage turns them into AbsMessage objects using the MessageConverter2 lists
 * in factorys. The results go back on the main thread to the per-room NimMessageListener map, the
 * global listeners and the per-type LiveData sources. observeMessage builds mediators over those
 * per-type sources, and unobserveMessage drops sources that nothing uses any more. Callbacks only
 * flow once bindService has handed nimCallback to a service obtained from INimFactory.
 */
package com.netease.cloudmusic.im

import android.os.Looper
import android.util.Log
import android.util.SparseArray
import androidx.core.util.forEach
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.NoVersionLiveData
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.inim.INimFactory
import com.netease.cloudmusic.inim.INimService
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.INimCallback
import com.netease.play.nim.aidl.NimNotification
import com.netease.play.nim.aidl.NimRevokeMsgNotification
import com.netease.play.nim.aidl.NimTransObj
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import unnamed.ErrorCallback
import unnamed.ImEnvelope
import unnamed.Logger3
import unnamed.MessageConverter2
import unnamed.NimLogger
import unnamed.NimMessageListener
import unnamed.NimTransListener2
import unnamed.ServiceLocator
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers

class IMImpl : IIMService {

    companion object {
        /**
         * parseIM drops envelopes with type < 0 only while this is true. parseNtfMessage always
         * drops them.
         */
        internal const val DEBUG: Boolean = true
        internal const val IM_ACCOUNT = "musiclive_server"
    }

    private var nimService: INimService =
        ServiceLocator.instance.getService(INimService::class.java)
    /**
     * One LiveData per message type, written by notifyMessage and shared by every mediator that
     * observeMessage builds for that type; entries are created lazily and deleted by
     * unobserveMessage.
     */
    private val messageObservers: SparseArray<MutableLiveData<AbsMessage?>> =
        SparseArray<MutableLiveData<AbsMessage?>>()
    /**
     * Keyed by room id, which is matched against a message's session id; adding again under the
     * same id replaces the previous listener.
     */
    internal val roomMessageObserver: MutableMap<String, NimMessageListener> =
        ConcurrentHashMap<String, NimMessageListener>()
    /**
     * Records which mediators currently use each type's source, so unobserveMessage can tell when
     * a source has no users left.
     */
    private val sourceMediators: SparseArray<MutableSet<MediatorLiveData<AbsMessage>>> =
        SparseArray<MutableSet<MediatorLiveData<AbsMessage>>>()
    /**
     * Converters grouped by bizType; the list under key 0 is consulted for every envelope, see
     * parseFromFactory.
     */
    private val factorys: SparseArray<CopyOnWriteArrayList<MessageConverter2>> =
        SparseArray<CopyOnWriteArrayList<MessageConverter2>>()
    internal val globalListeners: CopyOnWriteArrayList<Observer<AbsMessage>> =
        CopyOnWriteArrayList<Observer<AbsMessage>>()
    /**
     * Receives every NimTransObj whose request code has no branch of its own in onReceive.
     */
    private val globalCallbacks: CopyOnWriteArrayList<NimTransListener2> = CopyOnWriteArrayList()
    /**
     * Told about envelopes whose conversion or parsing threw inside parseIM, together with the
     * exception.
     */
    private val imExceptionCallbacks: CopyOnWriteArrayList<ErrorCallback> =
        CopyOnWriteArrayList<ErrorCallback>()
    /**
     * Receives raw IM messages from accounts other than IM_ACCOUNT, without any parsing.
     */
    internal val p2pListeners: CopyOnWriteArrayList<Observer<IMMessage>> = CopyOnWriteArrayList()

    private var statistic: IStatistic? = null
    private val LT_TEXT_TAG = "lt_text_nim"

    init {
        statistic = ServiceLocator.instance.getService(IStatistic::class.java)
    }

    /**
     * Set from the entered room's mode and reset to -1 on exit; logLTTextMsg checks it.
     */
    private var appType:Int = -1

    // Only chat rooms entered with app type 3 report these lines to dev BI.
    internal fun logLTTextMsg(msg: String, bd: (() -> Throwable)? = null) {
        if (appType != 3) return
        // The lookup is retried on each call while statistic is still null, so a service missing
        // at construction time can be picked up later.
        if (statistic == null) statistic = ServiceLocator.instance.getService(IStatistic::class.java)
        statistic?.logDevBI(LT_TEXT_TAG, "log", msg)
    }

    /**
     * Moves parsing off the main thread; the batch task itself posts the results back to main.
     */
    private val chatRoomObserver: Observer<List<ChatRoomMessage>> =
        Observer<List<ChatRoomMessage>> { messages ->
            runOnWorker(ChatRoomBatchTask(this, messages))
        }

    private val imObserver: Observer<List<IMMessage>> =
        Observer<List<IMMessage>> { imMessages ->
            runOnWorker(ImMessageBatchTask(this, imMessages))
        }

    /**
     * Custom notifications are parsed on a worker and then delivered to every registered room
     * listener, not just one matched by session id as chat-room messages are.
     */
    private val notificationObserver: Observer<CustomNotification> =
        Observer<CustomNotification> { message ->
            runOnWorker {
                Logger3.log("IMImpl", "p2pMsg: " + message)
                val m: List<AbsMessage>? = parseNtfMessage(message)
                runOnUI {
                    m?.forEach { msg ->
                        if (msg.isValid()) {
                            if (msg.needNotice()) notifyMessage(msg)
                            roomMessageObserver.forEach {
                                it.value.onEvent(msg)
                            }
                            globalListeners.forEach { listener ->
                                listener.onEvent(msg)
                            }
                        }
                    }
                }
            }

        }

    /**
     * Collects one message from each converter that recognises the envelope, so one envelope can
     * yield several messages. The p2p flag picks which converter method is called. With bizType 0
     * every converter list is asked. Otherwise the list for that bizType is asked first and then
     * list 0. Example: with lists under keys 0, 5 and 7 and bizType 5, keys 5 and then 0 are asked
     * and 7 is skipped. Returns null rather than an empty list when nothing matched.
     */
    private fun parseFromFactory(wrapper: ImEnvelope): List<AbsMessage>? {
        var result: MutableList<AbsMessage>? = null
        if (wrapper.bizType == 0) {
            for (i in 0 until factorys.size()) {
                factorys.valueAt(i)?.forEach {
                    val msg = if (wrapper.p2p) {
                        it.fromIMP2pMessage(wrapper.type, wrapper)
                    } else {
                        it.fromIMMessage(wrapper.type, wrapper)
                    }

                    if (msg != null) {
                        if (result == null) result = mutableListOf()
                        result?.add(msg)
                    }
                }
            }
        } else {
            factorys.get(wrapper.bizType)?.forEach {
                val msg = if (wrapper.p2p) {
                    it.fromIMP2pMessage(wrapper.type, wrapper)
                } else {
                    it.fromIMMessage(wrapper.type, wrapper)
                }
                if (msg != null) {
                    if (result == null) result = mutableListOf()
                    result?.add(msg)
                }
            }
            factorys.get(0)?.forEach {
                val msg = if (wrapper.p2p) {
                    it.fromIMP2pMessage(wrapper.type, wrapper)
                } else {
                    it.fromIMMessage(wrapper.type, wrapper)
                }
                if (msg != null) {
                    if (result == null) result = mutableListOf()
                    result?.add(msg)
                }
            }
        }

        return result
    }

    /**
     * Uses the same key selection as parseFromFactory, but every converter is asked through
     * fromNtfMessage whatever the p2p flag says.
     */
    private fun parseNtfFromFactory(wrapper: ImEnvelope): List<AbsMessage>? {
        var result: MutableList<AbsMessage>? = null
        if (wrapper.bizType == 0) {
            for (i in 0 until factorys.size()) {
                factorys.valueAt(i).forEach {
                    val msg = it.fromNtfMessage(wrapper.type, wrapper)
                    if (msg != null) {
                        if (result == null) result = mutableListOf()
                        result?.add(msg)
                    }
                }
            }
        } else {
            factorys.get(wrapper.bizType)?.forEach {
                val msg = it.fromNtfMessage(wrapper.type, wrapper)
                if (msg != null) {
                    if (result == null) result = mutableListOf()
                    result?.add(msg)
                }
            }
            factorys.get(0)?.forEach {
                val msg = it.fromNtfMessage(wrapper.type, wrapper)
                if (msg != null) {
                    if (result == null) result = mutableListOf()
                    result?.add(msg)
                }
            }
        }

        return result
    }

    /**
     * Binder stub passed to the NIM service in bindService. Its methods may run off the main
     * thread, so listener calls are posted to Dispatchers.Main or sent through the worker
     * observers.
     */
    private val nimCallback: INimCallback = object : INimCallback.Stub() {
        override fun onRevokeMsgNotification(obj: NimRevokeMsgNotification?) {
        }

        override fun onNotification(obj: NimNotification?) {
            obj?.run {
                notification?.let {
                    notificationObserver.onEvent(it)
                }
            }
        }

        override fun onReceive(obj: NimTransObj?) {
            if (obj == null) return
            // Codes 1 and 2 go straight to the room listener for the object's session id. Codes 3
            // and 4 carry message batches to parse. Any other code goes to the global callbacks.
            when (obj.requestCode) {
                0 -> {
                }

                1 -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        obj.sessionId?.let { roomMessageObserver.get(it) }?.onNimCommand(obj)
                    }
                }

                2 -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        obj.sessionId?.let { roomMessageObserver.get(it) }?.onNimNotification(obj)
                    }
                }

                3 -> {
                    chatRoomObserver.onEvent(obj.chatRoomMessages)
                }

                4 -> {
                    imObserver.onEvent(obj.messages)
                }

                else -> {
                    globalCallbacks.forEach {
                        it.onTransReceived(obj)
                    }
                }
            }
        }
    }

    /**
     * LiveData values may only be set on the main thread, hence the hop from other threads; a type
     * that nobody has observed yet has no entry, and nothing happens.
     */
    internal fun notifyMessage(d: AbsMessage) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            messageObservers[d.type]?.value = d
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                messageObservers[d.type]?.value = d
            }
        }
    }

    /**
     * Runs the block inline when already off the main thread, so work coming from binder or worker
     * threads is not dispatched again.
     */
    internal fun runOnWorker(block: () -> Unit) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            GlobalScope.launch(Dispatchers.IO) {
                block.invoke()
            }
        } else {
            block.invoke()
        }
    }

    private fun runOnUI(block: () -> Unit) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            block.invoke()
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                block.invoke()
            }
        }
    }



    /**
     * A converter already under this key is not added twice. The same converter under two keys
     * stays in both lists, so it can be asked twice for one envelope.
     */
    override fun addFactory(type: Int, factory: MessageConverter2) {
        val factories = factorys.get(type)
            ?: CopyOnWriteArrayList<MessageConverter2>().also { factorys.put(type, it) }
        if (!factories.contains(factory)) {
            factories.add(factory)
        }
    }

    override fun removeFactory(type: Int, factory: MessageConverter2) {
        val factories = factorys.get(type)
        factories?.remove(factory)
    }

    /**
     * Each type source is set to null, which the mediators built by observeMessage pass on to
     * their own observers.
     */
    override fun exitChatRoom(roomId: String) {
        nimService.exitChatRoom(roomId)
        messageObservers.forEach { _, message ->
            message.value = null
        }
        appType = -1
    }

    override fun cleanAllObservers() {
        messageObservers.forEach { _, observer ->
            observer.value = null
        }
    }

    override fun enterChatRoom(obj: NimTransObj) {
        // The mode of the request becomes appType, which decides whether logLTTextMsg reports for
        // this room.
        nimService.enterChatRoom(obj)
        appType = obj.mode
    }

    override fun addRoomObserver(roomId: String, ob: NimMessageListener) {
        roomMessageObserver.put(roomId, ob)
        logLTTextMsg("IMImpl: addRoomObserver, roomId = $roomId")
    }

    override fun removeRoomObserver(roomId: String) {
        roomMessageObserver.remove(roomId)
        logLTTextMsg("IMImpl: removeRoomObserver, roomId = $roomId")
    }

    override fun addGlobalObserver(ob: Observer<AbsMessage>) {
        if (!globalListeners.contains(ob)) globalListeners.add(ob)
    }

    override fun removeGlobalObserver(ob: Observer<AbsMessage>) {
        globalListeners.remove(ob)
    }

    override fun addP2pImObserver(ob: Observer<IMMessage>) {
        if (!p2pListeners.contains(ob)) p2pListeners.add(ob)
    }

    override fun removeP2pImObserver(ob: Observer<IMMessage>) {
        p2pListeners.remove(ob)
    }

    override fun addGlobalCallback(ob: NimTransListener2) {
        if (!globalCallbacks.contains(ob)) globalCallbacks.add(ob)
    }

    override fun removeGlobalCallback(ob: NimTransListener2) {
        globalCallbacks.remove(ob)
    }

    override fun addImExceptionCallbacks(ob: ErrorCallback) {
        if (!imExceptionCallbacks.contains(ob)) imExceptionCallbacks.add(ob)
    }

    override fun removeImExceptionCallbacks(ob: ErrorCallback) {
        imExceptionCallbacks.remove(ob)
    }

    /**
     * Builds one mediator fed by the shared source of each given type; a type's source is created
     * on first use and reused by later calls. Example: observeMessage(3, 8) returns a mediator
     * that emits whatever is set on type 3 or type 8. At least one type is required, since with
     * none result stays null and the final !! throws.
     */
    override fun observeMessage(vararg args: Int): MediatorLiveData<AbsMessage> {
        var result: MediatorLiveData<AbsMessage>? = null
        args.forEach {
            val m = messageObservers[it] ?: NoVersionLiveData<AbsMessage?>().also { m ->
                messageObservers.put(it, m)
            }
            if (result == null) result = NoVersionLiveData<AbsMessage>()
            (sourceMediators[it] ?: HashSet<MediatorLiveData<AbsMessage>>().also { s ->
                sourceMediators.put(it, s)
            }).add(result!!)
            result!!.addSource(m) {
                result!!.value = it
            }
        }
        return result!!
    }

    /**
     * Detaches the mediator from each type's source and removes it from that type's user set;
     * types with no source are skipped.
     */
    override fun unobserveMessage(ob: MediatorLiveData<AbsMessage>, vararg args: Int) {
        args.forEach {
            messageObservers[it]?.let { m ->
                ob.removeSource(m)
                val users = sourceMediators[it]
                users?.remove(ob)
                if (users.isNullOrEmpty() && !m.hasObservers()) {
                    // The shared source is deleted only when no other mediator uses it. The next
                    // observeMessage creates a fresh one.
                    messageObservers.delete(it)
                    sourceMediators.delete(it)
                }
            }
        }
    }

    /**
     * Wraps the raw message in an envelope, converts it through the factories and lets each result
     * parse the envelope. If building the envelope fails, null is returned with nothing logged. A
     * failure in conversion or parsing is logged and reported to every exception callback with the
     * envelope, and null is returned.
     */
    override fun parseIM(input: IMMessage): List<AbsMessage>? {
        val msg = kotlin.runCatching { ImEnvelope.fromIMMessage(input) }.getOrNull() ?: return null
        if (DEBUG) {
            if (msg.type < 0) {
                return null
            }
            Log.d(
                "IMParser", "rec:"
                        + " type = " + msg.type + ','
                        + " content = " + msg.payload.toString()
            )
        }
        return kotlin.runCatching {
            parseFromFactory(msg)?.onEach { d ->
                d.parse(msg)
            }
        }.onFailure { e ->
            NimLogger.logError("IM parse exception, " + msg.payload) {
                e
            }
            imExceptionCallbacks.forEach {
                it.onError(msg, e)
            }
        }.getOrNull()
    }

    /**
     * Unlike parseIM, exceptions here are not caught, so they reach the caller, such as
     * notificationObserver's worker block.
     */
    override fun parseNtfMessage(input: CustomNotification): List<AbsMessage>? {
        val msg = ImEnvelope.fromCustomNotification(input)
        if (msg.type < 0) return null
        if (DEBUG) Log.d(
            "IMParser", "rec:"
                    + " type = " + msg.type + ','
                    + " msgType = " + msg.msgType + ','
                    + " content = " + msg.payload.toString()
        )
        val ml = parseNtfFromFactory(msg)
        ml?.forEach {
            it.parse(msg)
        }
        return ml
    }

    override fun bindService(type: Int, persistent: Boolean) {
        // Replaces nimService with the service for this type, so enterChatRoom, sendMessage and
        // unbindService act on the replacement.
        nimService = ServiceLocator.instance.getService(INimFactory::class.java).get(type)
        nimService.bindService(type, persistent, nimCallback)
    }

    override fun bindService(type: Int) {
        nimService = ServiceLocator.instance.getService(INimFactory::class.java).get(type)
        nimService.bindService(type, nimCallback)
    }

    override fun unbindService() {
        nimService.unbindService(nimCallback)
    }

    /**
     * Delivers a message that did not come from the NIM service. It reaches the type source when
     * needNotice is set, then every room listener and every global listener. Listeners run on the
     * calling thread, and only the LiveData update is moved to main.
     */
    override fun notify(message: AbsMessage) {
        if (message.needNotice()) notifyMessage(message)
        roomMessageObserver.forEach {
            it.value.onEvent(message)
        }
        globalListeners.forEach { listener ->
            listener.onEvent(message)
        }
    }

    override fun notify(roomId: String, message: AbsMessage) {
        // Only the room listener for roomId receives the message; no type source or global
        // listener is touched, and an unknown id does nothing.
        val ol = roomMessageObserver[roomId] ?: return
        ol.onEvent(message)
    }

    override fun sendMessage(obj: NimTransObj?) {
        nimService.sendChatRoomMessage(obj)
    }
}
