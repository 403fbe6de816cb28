/*
 * Declares how callers read a session's newest messages and follow incoming ones, either with
 * plain Observers or with MediatorLiveData tied to badge values.
 */
package com.netease.live.im.session

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.im.AbsMessage
import unnamed.KeyValuePair

interface ISession<T : AbsMessage> : INoProguard {

    fun queryLastMessage(): T?

    fun queryMessage(): KeyValuePair<T?, T?>?

    fun addObserver(observer: Observer<T>)

    fun observeMessage(vararg badge: Int): MediatorLiveData<T>

    fun removeObserver(observer: Observer<T>)

    fun unobserveMessage(liveData: MediatorLiveData<T>, vararg badge: Int)
}
