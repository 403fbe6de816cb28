/*
 * Loads the performance-monitor configuration once, on the first getConfig() call. It reads the
 * "monitor#config" custom config from the ICustomConfig service and parses its JSON into
 * MonitorConfig, falling back to a default MonitorConfig when parsing gives null; later calls
 * reuse the cached value.
 */
package com.netease.cloudmusic.monitor.perf.tracker

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.monitor.perf.MonitorConfig
import unnamed.ServiceFacade

object PerfConfigHolder {

    private val configLazy = lazy {
        val configService = ServiceFacade.getService(ICustomConfig::class.java)
        JSON.parseObject(
            configService.getMainAppCustomConfig(JSONObject(), "monitor#config").toString(),
            MonitorConfig::class.java,
        ) ?: MonitorConfig()
    }

    private fun getLazyConfig(): MonitorConfig {
        return configLazy.value
    }

    fun getConfig() = getLazyConfig()

}
