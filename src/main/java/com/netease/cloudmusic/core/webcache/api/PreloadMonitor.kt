/*
 * Tracks each preloaded URL with a bit flag, then reports every entry as a "WebviewMonitor" dev
 * event for an identifier and forgets them. addEntry starts an entry at 1, and the mark calls OR
 * in 2, 4 or 8. So addEntry followed by markHit and markUsed gives 7.
 */
package com.netease.cloudmusic.core.webcache.api

import com.netease.cloudmusic.core.statistic.IStatistic
import unnamed.ServiceFacade

class PreloadMonitor {
    private val entries = LinkedHashMap<String, LoaderInfo>()

    private fun addFlag(urlKey: String, flag: Int) {
        // Marking a URL key that was never added does nothing.
        entries[urlKey]?.let { it.flag = it.flag or flag }
    }

    fun markUsed(urlKey: String) {
        addFlag(urlKey, 4)
    }

    fun markStale(urlKey: String) {
        addFlag(urlKey, 8)
    }

    fun markHit(urlKey: String) {
        addFlag(urlKey, 2)
    }

    fun addEntry(urlKey: String, url: String) {
        // Adding the same key again resets its flag to 1.
        entries[urlKey] = LoaderInfo(url, 1)
    }

    fun reportAndClear(identifier: String) {
        // If no IStatistic service is registered, nothing is reported, but the entries are still
        // cleared.
        entries.forEach { (_, value) ->
            ServiceFacade.getService(IStatistic::class.java)?.let { statistic ->
                statistic.logDevBI(
                    "WebviewMonitor",
                    "identifier",
                    identifier,
                    "url",
                    value.url,
                    "flag",
                    value.flag.toString(),
                    "type",
                    "APIPreload"
                )
            }
        }
        entries.clear()
    }

    companion object {
    }
}
