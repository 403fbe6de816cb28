package com.netease.cloudmusic.eventcenter

import com.netease.cloudmusic.INoProguard

/**
 * The event bus. get returns the channel of one key; of returns an implementation of an
 * interface whose methods each return the channel named by the interface and the method.
 */
interface IEventCenter : INoProguard {
    fun <T> of(clazz: Class<T>): T

    fun <T> get(key: String): IEventObserver<T>
}
