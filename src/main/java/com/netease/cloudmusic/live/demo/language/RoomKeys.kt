/*
 * Keeps the room's key-to-text map in memory and up to date. It fetches again on login and when
 * the language has changed, empties the map on logout, and replaces its contents when the data
 * source delivers a result. Observers are registered on the UI thread from the constructor. Reads
 * hand back the map itself, and every write locks on that same map.
 */
package com.netease.cloudmusic.live.demo.language

import com.netease.appservice.language.Language
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.live.im.session.runUI
import unnamed.LanguageMapHolder
import unnamed.ServiceLocator
import unnamed.UserEventObservers

class RoomKeys : LanguageMapHolder, INoProguard {

    private val keysMap = mutableMapOf<String, String>()

    /**
     * Created on first use by RoomKeysDataSourceHolder, which binds it to the global coroutine
     * scope.
     */
    private val dataSource by lazy(RoomKeysDataSourceHolder)

    init {
        runUI {
            ServiceLocator.get(IEventCenter::class.java).of(UserEventObservers::class.java).login()
                .observeNoStickyForever {
                    if (it != null) {
                        requestKeys()
                    }
                }
            ServiceLocator.get(IEventCenter::class.java).of(UserEventObservers::class.java).logout()
                .observeNoStickyForever {
                    if (it != null) {
                        synchronized(keysMap) {
                            keysMap.clear()
                        }
                    }
                }
            // Delivered results are copied in by RoomKeysLoginObserver, which locks on the same
            // map.
            dataSource.observable().observeForever(RoomKeysLoginObserver(this))
            Language.getObserver().observeNoStickyForever {
                if (it?.changed == true) {
                    requestKeys()
                }
            }
        }
    }

    override fun updateContent(map: Map<String, String>) {
        synchronized(keysMap) {
            keysMap.clear()
            keysMap.putAll(map)
        }
    }

    private fun requestKeys(){
        dataSource.fetchLanguages()
    }

    /**
     * Returns the backing map, not a copy, so any writer outside this class must lock on it the
     * way updateContent does.
     */
    fun getKeysMap(): MutableMap<String, String> {
        return keysMap
    }

    override fun getLanguageMap(): MutableMap<String, String> {
        return keysMap
    }
}
