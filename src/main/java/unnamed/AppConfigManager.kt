/*
 * Keeps app custom configs in a process-wide map keyed by app key, filled by setConfigs from
 * key/value pairs. The first pair's key becomes appKey. isDefault stays true until a setConfigs
 * call with at least one pair.
 */
package unnamed

import com.netease.cloudmusic.core.customconfig.AppCustomConfig

/**
 * 配置信息管理
 *
 */
object AppConfigManager {
    private val configMap: MutableMap<String, AppCustomConfig> = mutableMapOf()

    private var appKeyValue: String? = null
    val configs: Map<String, AppCustomConfig>
        get() {
            return configMap
        }

    val appKey: String?
        get() {
            return appKeyValue
        }

    fun getConfig(appKey: String): AppCustomConfig? {
        return configMap[appKey]
    }


    private var defaultFlag: Boolean = true

    /**
     * 判断是否尚未设置kv,未设置时为default
     */
    fun isDefault(): Boolean {
        return defaultFlag
    }

    fun setConfigs(vararg pairs: KeyValuePair<String, String>) {
        if (pairs.isNotEmpty()) {
            appKeyValue = pairs[0].first
            defaultFlag = false
            pairs.forEach {
                val appCustomConfig = AppCustomConfig(it.first, it.second)
                // A repeated key replaces the earlier config, and entries from earlier calls are
                // kept.
                configMap[it.first] = appCustomConfig
            }
        }
    }


}
