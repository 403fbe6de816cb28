package com.netease.cloudmusic.live.demo.language

import unnamed.ResourceObserver

/**
 * Copies each map the data source delivers into the given RoomKeys. It clears the old contents
 * first, while holding the lock on that map.
 */
class RoomKeysLoginObserver(private val keys: RoomKeys) :
    ResourceObserver<Map<String, String>>(false) {
    override fun onData(param: Any?, data: Map<String, String>) {
        synchronized(keys.getKeysMap()) {
            keys.getKeysMap().clear()
            keys.getKeysMap().putAll(data)
        }
    }
}
