/*
 * Hands out one NimImpl per mapped message type, kept in a concurrent map so repeated lookups
 * reuse the same instance.
 */
package com.netease.cloudmusic.nim

import com.netease.cloudmusic.inim.INimFactory
import com.netease.cloudmusic.inim.INimService
import unnamed.MessageTypes
import java.util.concurrent.ConcurrentHashMap

class NimFactoryImpl(val auto: Boolean = false) : INimFactory {

    private val cache = ConcurrentHashMap<Int, NimImpl>()

    override fun get(type: Int): INimService {
        val key = MessageTypes.mapType(type)
        val nim = cache.get(key)
        if (nim != null) {
            return nim
        }
        val created = NimImpl(type, auto)
        // If another thread stored an instance first, putIfAbsent returns that one and the new one
        // is dropped; raw types that map to one key share whichever instance was built first.
        return cache.putIfAbsent(key, created) ?: created
    }

}
