/*
 * Loads the "data" object of the bundled default_link_config.json asset on the IO dispatcher and
 * caches it for key lookups. initConfig starts the load, and getDefaultUrl waits on it while it is
 * still running. Once the load has finished, lookups read the cache directly. If initConfig never
 * ran, or the load failed, every lookup returns "".
 */
package com.netease.cloudmusic.core.link

import com.netease.cloudmusic.common.ApplicationWrapper
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

/**
 * 默认链接配置
 */
object DefaultLinkConfig {

    /**
     * 默认配置文件的缓存
     */
    @Volatile
    private var cachedConfig: JSONObject? = null

    /**
     * Pending load started by initConfig; null until the first call.
     */
    @Volatile
    private var loadJob: Deferred<JSONObject?>? = null

    /**
     * An active load blocks the calling thread in runBlocking until the JSON is parsed. optString
     * gives "" for a missing key, and any exception also yields "".
     */
    fun getDefaultUrl(key: String): String {
        return try {
            if (loadJob?.isActive == true) {
                // 加载尚未完成时，阻塞等待加载结果
                runBlocking {
                    val config = loadJob?.await() ?: return@runBlocking ""
                    return@runBlocking config.optString(key)
                }
            } else {
                val config = cachedConfig ?: return ""
                return config.optString(key)
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
            ""
        }
    }

    fun initConfig() {
        // Each call starts a fresh load and replaces the job reference.
        loadJob = GlobalScope.async(Dispatchers.IO) {
            val jsonStr = StringBuilder()
            var config: JSONObject? = null
            var bufReader: BufferedReader? = null
            try {
                // If the open fails, bufReader stays null, the builder stays empty and the parse
                // below fails.
                bufReader = BufferedReader(InputStreamReader(ApplicationWrapper.getInstance().assets.open("default_link_config.json")))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                var line = bufReader?.readLine()
                while (line != null) {
                    jsonStr.append(line)
                    line = bufReader?.readLine()
                }
            } finally {
                bufReader?.close()
            }
            try {
                // Malformed text or a missing "data" key leaves config null.
                config = JSONObject(jsonStr.toString()).getJSONObject("data")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Assigned even when null, so a failed reload clears an earlier cache.
            cachedConfig = config
            cachedConfig
        }
    }

}
