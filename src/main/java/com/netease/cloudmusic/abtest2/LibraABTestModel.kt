/*
 * Turns a Libra experiment JSON array into LibraABTestConfig objects, keyed via toConfigMap, and
 * supplies the Libra-specific request, log buffer and group string used by AbstractABTestManager.
 * Each config keeps the experiment name, group, status, log text and a string-valued client config
 * map.
 */
package com.netease.cloudmusic.abtest2

import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.network.retrofit.ApiResult
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import unnamed.ServiceFacade

class LibraABTestModel : AbstractABTestManager<LibraABTestConfig>() {
    override fun parseConfigArray(configArray: JSONArray?): ConcurrentHashMap<String, LibraABTestConfig> {
        val res = mutableListOf<LibraABTestConfig>()
        configArray?.apply {
            for (i in 0 until length()) {
                val json = getJSONObject(i)
                json ?: continue
                val clientConfigMap = mutableMapOf<String, Any>()
                val config = LibraABTestConfig()
                config.apply {
                    // Missing fields fall back to optString's empty string and optInt's 0.
                    abtestname = json.optString("expName")
                    abtestgroup = json.optString("expGroupName")
                    status = json.optInt("status")
                    // The map is attached before it is filled, so entries added below show up in
                    // the config.
                    clientConfig = clientConfigMap
                    log = json.optString("log")
                }

                json.optJSONObject("clientConfig")?.let { clientConfigJson ->
                    clientConfigJson.keys().forEach {
                        // Every client config value is stored as its string form, even nested
                        // objects or numbers.
                        val value = it.let { k ->
                            clientConfigJson.optString(k)
                        }
                        clientConfigMap.put(it, value)
                    }
                }
                res.add(config)
            }
        }

        return toConfigMap(res)
    }

    override fun rebuildGroupBuffer(configMap: Map<String, String>, logBuffer: StringBuffer) {
        // The buffer is cleared first, so it ends up holding only the values of configMap joined
        // by commas; values x and y give x,y.
        if (logBuffer.isNotEmpty()) {
            logBuffer.delete(0, logBuffer.length)
        }

        if (configMap.isEmpty()) {
            return
        }
        val size = configMap.size
        var index = 0
        for ((key, value) in configMap) {
            logBuffer.append(value)
            index++
            if (index < size) {
                logBuffer.append(',')
            }
        }
    }


    override fun getGroup(realExpName: String): String? {
        val sb = StringBuilder()
        // Returns null when no config exists for the name; otherwise the log text, a '#' and the
        // current time in milliseconds.
        val group = configs.get(realExpName)?.log ?: return null
        sb.append(group)
        sb.append('#')
        sb.append(System.currentTimeMillis())
        return sb.toString()
    }

    override fun getPackagePrefix() = "LibraABModel${super.getPackagePrefix()}"

    override fun createRequest(expNames: String): Call<ApiResult<JSONObject>> {
        return ((ServiceFacade.getService(INetworkService::class.java) as INetworkService)
            .apiRetrofit.create(IABTestApi::class.java).getLibraABTestInfo(mapOf("expNames" to expNames)))
    }

    companion object {
    }
}
