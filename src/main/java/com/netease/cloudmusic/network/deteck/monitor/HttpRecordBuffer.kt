/*
 * Keeps a bounded list of HttpRecord objects with the newest at the end. Each add evicts from the
 * front once the size reaches maxRecordCount, which is read once from custom config and falls back
 * to 100.
 */
package com.netease.cloudmusic.network.deteck.monitor

import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.ServiceFacade

class HttpRecordBuffer {
    private val records = CopyOnWriteArrayList<HttpRecord>()

    @Synchronized
    fun add(record: HttpRecord) {
        // drop the oldest record once the buffer is full
        if (records.size >= maxRecordCount) {
            records.removeFirst()
        }
        records.add(record)
    }

    /**
     * Returns the live list rather than a copy, so callers also see later adds.
     */
    fun getRecords(): List<HttpRecord> {
        return records
    }

    companion object {
        /**
         * Computed once, on first use. A missing config service gives 100; a null or non-numeric
         * value makes the cast throw, which is printed and also gives 100.
         */
        val maxRecordCount: Int by lazy {
            val config = ServiceFacade.getService(ICustomConfig::class.java) ?: return@lazy 100
            runCatching {
                (config.getMainAppCustomConfig(100, "network#maxHttpRecordCount") as Number).toInt()
            }.apply {
                onFailure {
                    it.printStackTrace()
                }
            }.getOrDefault(100)
        }
    }
}
