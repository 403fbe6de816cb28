package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * What the web cache keeps across launches: the api cache config that the pages' api preload
 * reads, the split info of the fast web resources, and whether the preloads last worked.
 */
object LocalStorage {

    private const val FILE = "web_cache_storage"
    private const val KEY_API_CONFIG = "api_cache_config"
    private const val KEY_SPLIT_INFO = "split_info"
    private const val KEY_AVAILABLE = "preload_available"
    private const val KEY_FAST_WEB_ENABLED = "fast_web_enabled"

    private val prefs: SharedPreferences
        get() = ApplicationWrapper.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    fun getApiCacheConfig(): String? = prefs.getString(KEY_API_CONFIG, null)

    @JvmStatic
    fun saveApiConfig(config: String?) {
        prefs.edit().putString(KEY_API_CONFIG, config).apply()
    }

    @JvmStatic
    fun saveSplitInfo(splitInfo: String?) {
        prefs.edit().putString(KEY_SPLIT_INFO, splitInfo).apply()
    }

    @JvmStatic
    fun setAvailable(available: Boolean) {
        prefs.edit().putBoolean(KEY_AVAILABLE, available).apply()
    }

    @JvmStatic
    fun setFastWebEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_FAST_WEB_ENABLED, enabled).apply()
    }
}
