package unnamed

import com.netease.bae.home.impl.meta.FilterConfig
import com.netease.bae.home.impl.meta.toJsonString
import com.netease.cloudmusic.network.INetworkService

/**
 * The home filter saved per user as JSON, and the one-time filter guide flag.
 */
object FilterPrefs {

    private const val KEY_CONFIG = "home_filter_config"
    private const val KEY_SHOW_GUIDE = "home_filter_show_guide"

    fun save(userId: String?, config: FilterConfig) {
        PreferenceProvider.putString(KEY_CONFIG + userId, config.toJsonString())
    }

    /**
     * The config saved for userId, or null when none is saved or it does not parse. The first value
     * tells whether the config came from the server; a config saved here comes from this device,
     * so it is false.
     */
    fun getFilterConfig(userId: String?): Pair<Boolean, FilterConfig?> {
        val json = PreferenceProvider.getValue(KEY_CONFIG + userId, "")
        if (json.isEmpty()) {
            return false to null
        }
        val config = runCatching {
            ServiceLocator.instance.getService(INetworkService::class.java).moshi
                .adapter(FilterConfig::class.java).fromJson(json)
        }.getOrNull()
        return false to config
    }

    fun shouldShowGuide(): Boolean = PreferenceProvider.getValue(KEY_SHOW_GUIDE, true)

    fun setShowGuide(show: Boolean) {
        PreferenceProvider.putBoolean(KEY_SHOW_GUIDE, show)
    }
}
