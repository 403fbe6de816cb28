package unnamed

import com.netease.cloudmusic.core.icustomconfig.ICustomConfig

/**
 * Online settings of the main app, read from the custom config by a "group#name" key; the default
 * when the key is not set or no custom config service is registered.
 */
object OnlineConfig {
    fun <T> get(key: String, defaultValue: T): T {
        val config = ServiceLocator.getService(ICustomConfig::class.java) ?: return defaultValue
        return config.getMainAppCustomConfig(defaultValue, key)
    }
}
