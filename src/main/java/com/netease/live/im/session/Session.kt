/*
 * Keeps the observers of one message session and passes each incoming message on to them.
 * onNewMessage first checks that a message is valid, then may hand it to the sender, then calls
 * every plain observer, and last sets the live data kept for message.type. observeMessage creates
 * one live data per requested type the first time that type is asked for, and merges them all into
 * one MediatorLiveData. It records that merged object in typeUsers, so unobserveMessage can drop a
 * type's entry once nothing uses it. The observer list, typeObservers and typeUsers are shared
 * state, guarded by synchronizing on the session.
 */
package com.netease.live.im.session

import android.util.SparseArray
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.NoVersionLiveData
import androidx.lifecycle.Observer
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.session.context.ISessionContext
import com.netease.live.im.session.property.SessionProperty
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import java.io.Serializable
import unnamed.AbstractIMSessionHandler
import unnamed.AccountIdUtils
import unnamed.MessageConverter3
import unnamed.MessageSender
import unnamed.ModeCode2
import unnamed.KeyValuePair
import unnamed.SessionContextProvider
import unnamed.SessionOperation
import unnamed.SessionPropertyListener

/**
 * Base message session: passes incoming messages to the registered observers
 * and to the live data observed per message type.
 */
@Suppress("UNCHECKED_CAST")
abstract class Session<T : AbsMessage>(
    sessionId: String,
    val type: SessionTypeEnum,
    protected val factory: MessageConverter3,
    protected val impressor: MessageSender?,
    protected val callback: SessionPropertyListener?,
    protected val clazz: Class<T>,
    context: ISessionContext = SessionContextProvider.getSessionContext()
) : ISession<T> {

    /**
     * A subclass must assign this before it is first read, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var operator: AbstractIMSessionHandler<SessionOperation>
        protected set

    /**
     * property below still receives the sessionId as it was passed in, not this normalized form.
     */
    val id: String = AccountIdUtils.normalizeAccountId(sessionId)

    open val property: SessionProperty = SessionProperty(sessionId, type, callback, context)

    /**
     * Holds one live data per message type, and onNewMessage sets its value.
     */
    private val typeObservers = SparseArray<MutableLiveData<T>>()
    /**
     * For each type, holds the merged live data objects still listening to it; an empty set means
     * the type can be removed.
     */
    private val typeUsers = SparseArray<MutableSet<MediatorLiveData<T>>>()
    private val observers = mutableListOf<Observer<T>>()

    private val rawSession: Session<AbsMessage> by lazy {
        RawSession(context, id, type, factory, callback)
    }

    fun create(raw: Serializable): T? {
        return factory.toAbsMessage(raw) as? T
    }

    override fun addObserver(ob: Observer<T>) {
        synchronized(this) {
            // A duplicate registration is ignored, so each observer is called once per message.
            if (observers.contains(ob).not()) {
                observers.add(ob)
            }
        }
    }

    protected fun cleanAllObservers() {
        synchronized(this) {
            for (i in 0 until typeObservers.size()) {
                // Clears only the last value; the entries and their merged users stay registered.
                typeObservers.valueAt(i).value = null
            }
        }
    }

    override fun observeMessage(vararg args: Int): MediatorLiveData<T> {
        var ret: MediatorLiveData<T>? = null
        for (i in args) {
            var data: MutableLiveData<T>?
            synchronized(this@Session) {
                // The lock covers the lookup and the insert, so concurrent calls for the same type
                // share one live data.
                data = typeObservers[i]
                if (null == data) {
                    data = NoVersionLiveData()
                    typeObservers.put(i, data)
                }
            }

            if (null == ret) {
                // one merged live data collects all requested types
                ret = NoVersionLiveData()
            }
            // Each type forwards into ret; with args 1 and 2, a message of type 2 reaches ret
            // exactly as one of type 1 would.
            ret.addSource(data!!) {
                (ret as MediatorLiveData<T>).value = it
            }
            synchronized(this@Session) {
                val users = typeUsers[i] ?: mutableSetOf<MediatorLiveData<T>>().also { typeUsers.put(i, it) }
                users.add(ret!!)
            }
        }
        // With no args, ret stays null and this throws NullPointerException.
        return ret!!
    }

    @CallSuper
    @UiThread
    open fun onNewMessage(message: T, from: ModeCode2,  impress : Boolean = true) {
        // An invalid message skips every later step, including the sender.
        if (!isValid(message)) {
            return
        }
        if (impress) {
            impressor?.send(type, id, message, from)
        }
        // With the default checks, observers are called only when from.isTwo() is true and the
        // message has content.
        if (needCallObserver(message, from)) {
            synchronized(this@Session) {
                for (observer in observers) {
                    observer.onChanged(message)
                }
            }
        }
        if (needNotify(message, from)) {
            synchronized(this@Session) {
                // Only the live data for message.type is set; if no one observes that type,
                // nothing happens here, and LiveData requires setValue on the main thread.
                val data = typeObservers.get(message.type)
                data?.value = message
            }
        }
    }

    override fun queryMessage(): KeyValuePair<T?, T?>? {
        return null
    }

    override fun queryLastMessage(): T? {
        return null
    }

    override fun removeObserver(ob: Observer<T>) {
        synchronized(this) {
            if (observers.contains(ob)) {
                observers.remove(ob)
            }
        }
    }

    override fun unobserveMessage(ob: MediatorLiveData<T>, vararg args: Int) {
        synchronized(this) {
            for (i in args) {
                // Only the listed types are detached from ob; any other types it merges keep
                // feeding it.
                val data = typeObservers[i]
                if (null != data) {
                    ob.removeSource(data)
                }
                val users = typeUsers[i]
                users?.remove(ob)
                // The entry is dropped once no merged live data uses it, so a later observeMessage
                // for that type creates fresh live data.
                if (users.isNullOrEmpty()) {
                    typeObservers.remove(i)
                    typeUsers.remove(i)
                }
            }
        }
    }

    val raw: Session<AbsMessage>
        get() = rawSession

    val uniqueId: String
        get() = SessionUtils.buildUniqueId(id, type)

    /**
     * check whether the message is an instance of this session's message class.
     */
    fun isInstance(result: AbsMessage?): Boolean {
        // clazz makes the check at runtime, because T is erased.
        return result != null && clazz.isInstance(result)
    }

    /**
     * whether a message should be shown; always true by default.
     */
    open fun isShow(message: T): Boolean {
        return true
    }

    /**
     * To decide whether a message is handled at all. Add more conditions here.
     */
    protected open fun isValid(message: T): Boolean {
        return message.isValid()
    }

    /**
     * To decide should a message call observer. Add more conditions here.
     */
    protected open fun needCallObserver(message: T, from: ModeCode2): Boolean {
        return from.isTwo() && message.hasContent()
    }

    /**
     * To decide should a message notify self. Add more conditions here.
     */
    protected open fun needNotify(message: T, from: ModeCode2): Boolean {
        return message.needNotice()
    }

    /**
     * called when the active account changes.
     */
    open fun onAccountChange(activate: Boolean) {
    }

    /**
     * Does nothing by default, like onDestroy.
     */
    open fun onCreate() {}

    open fun onDestroy() {}
}
