/*
 * Keeps per-account translation settings in memory, guarded by one lock. checkConfig loads the
 * current user's stored map, getConfig reads it with a fallback, and setConfig updates, persists
 * and broadcasts a change.
 */
package com.netease.bae.message.impl.vchat.msg.vm

import androidx.collection.ArrayMap
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.ConfigStore2
import unnamed.LiveObserverHolder
import unnamed.ServiceLocator
import unnamed.TranslateActions
import unnamed.TranslateConfigStore
import unnamed.TranslateEvent

internal class TranslateConfig : ConfigStore2, INoProguard {

    private val lock: Any = Any()
    private var map: MutableMap<String, Int> = ArrayMap()
    private val manager = ServiceLocator.getService(TranslateActions::class.java)
    override fun checkConfig() {
        // Stored entries are merged in, so keys missing from storage keep their current values;
        // only clearConfig empties the map.
        TranslateConfigStore.getTranslateConfig(Session.getUserId()).apply {
            synchronized(lock) {
                map.putAll(this)
            }
        }
    }

    override fun clearConfig() {
        synchronized(lock) {
            map.clear()
        }
    }

    override fun getConfig(accId: String): Int {
        synchronized(lock) {
            (map[accId] ?: manager.defaultSetting.value)
        }.apply {
            // Lookup order is the account's own value, then the manager's default, then -1 when
            // that default is null.
            return this ?: -1
        }
    }

    override fun setConfig(accId: String, config: Int) {
        synchronized(lock) {
            map[accId] = config
            // A copy of the whole map is saved while the lock is held; the event is posted after
            // release.
            TranslateConfigStore.saveTranslateConfig(Session.getUserId(), map.toMutableMap())
        }
        ServiceLocator.getService(IEventCenter::class.java).of(LiveObserverHolder::class.java)
            .translateEvent
            .post(TranslateEvent(accId, config))
    }
}
