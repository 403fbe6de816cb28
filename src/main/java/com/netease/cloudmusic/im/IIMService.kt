/*
 * Declares the contract of the IM service that the queues look up through ServiceLocator: binding,
 * sending, chat-room entry, parsing raw IM messages and custom notifications into AbsMessage
 * lists, and registering observers, callbacks and per-type factories. Delivery is exposed as
 * LiveData: observeMessage returns a MediatorLiveData for a set of types, and unobserveMessage
 * releases it with the same types. Each add method has a matching remove; removeRoomObserver is
 * keyed by roomId alone.
 */
package com.netease.cloudmusic.im

import androidx.lifecycle.MediatorLiveData
import com.netease.cloudmusic.INoProguard
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.play.nim.aidl.NimTransObj
import unnamed.ErrorCallback
import unnamed.MessageConverter2
import unnamed.NimMessageListener
import unnamed.NimTransListener2

interface IIMService : INoProguard {

    fun bindService(type: Int)
    fun bindService(type: Int, rebind: Boolean)
    fun unbindService()

    fun sendMessage(trans: NimTransObj?)
    fun enterChatRoom(trans: NimTransObj)
    /**
     * Returns a list, so one raw message can yield several AbsMessage instances, or null.
     */
    fun parseIM(message: IMMessage): List<AbsMessage>?
    fun parseNtfMessage(notification: CustomNotification): List<AbsMessage>?

    fun addP2pImObserver(observer: Observer<IMMessage>)
    fun removeP2pImObserver(observer: Observer<IMMessage>)

    fun addGlobalObserver(observer: Observer<AbsMessage>)
    fun removeGlobalObserver(observer: Observer<AbsMessage>)

    /**
     * MessageObserverQueue passes the same type list here and to unobserveMessage when it
     * deactivates.
     */
    fun observeMessage(vararg types: Int): MediatorLiveData<AbsMessage>
    fun unobserveMessage(liveData: MediatorLiveData<AbsMessage>, vararg types: Int)
    fun cleanAllObservers()

    fun addImExceptionCallbacks(callback: ErrorCallback)
    fun removeImExceptionCallbacks(callback: ErrorCallback)

    fun addRoomObserver(roomId: String, listener: NimMessageListener)
    fun removeRoomObserver(roomId: String)

    fun addFactory(type: Int, factory: MessageConverter2)
    fun removeFactory(type: Int, factory: MessageConverter2)

    fun addGlobalCallback(callback: NimTransListener2)
    fun removeGlobalCallback(callback: NimTransListener2)

    fun exitChatRoom(roomId: String)
    fun notify(message: AbsMessage)
    fun notify(roomId: String, message: AbsMessage)

    /**
     * Integer codes shared through the companion object; BIZ_ALL is 0 and the others are 1 to 3.
     */
    companion object {
        const val BIZ_ALL = 0
        const val BIZ_LOOK = 1
        const val BIZ_SING = 2
        const val BIZ_MUSIC = 3
    }
}
