/*
 * Keeps each user's message translation settings, a map from string keys to integers, as Moshi
 * JSON under the key message_translate_config_ followed by the user id. The PreferenceStore base
 * is given isGlobal false and BASE_PACKAGE as simpleConfig. Reads and writes build the same
 * parameterized map adapter from the network service's Moshi instance.
 */
package unnamed

import androidx.collection.ArrayMap
import com.netease.cloudmusic.network.INetworkService
import com.squareup.moshi.Types

object TranslateConfigStore: PreferenceStore() {

    private const val DEBUG_ENABLED = false
    
    private const val BASE_PACKAGE = "com.netease.base.message.translate"
    
    override val isGlobal get() = DEBUG_ENABLED

    override val simpleConfig: String get() = BASE_PACKAGE
    
    fun getTranslateConfig(userId: String): MutableMap<String, Int> {
        val configString = get("message_translate_config_$userId", "")
        // Either an empty stored string or a JSON null yields a new empty ArrayMap, so callers get
        // a mutable map instead of null.
        val config = if (configString.isNotEmpty()) {
            val typeOfT = Types.newParameterizedType(
                MutableMap::class.java, String::class.java, Int::class.javaObjectType
            )
            val adapter = ServiceLocator.getService(INetworkService::class.java).moshi
                .adapter<MutableMap<String, Int>>(typeOfT)
            adapter.fromJson(configString) ?: ArrayMap()
        } else {
            ArrayMap()
        }
        return config
    }

    fun saveTranslateConfig(userId: String, config: MutableMap<String, Int>) {
        val typeOfT = Types.newParameterizedType(
            MutableMap::class.java, String::class.java, Int::class.javaObjectType
        )
        val adapter = ServiceLocator.getService(INetworkService::class.java).moshi
            .adapter<MutableMap<String, Int>>(typeOfT)
        val json = adapter.toJson(config)
        // Nothing is stored for an empty userId, so this method never writes the bare
        // message_translate_config_ key.
        if (userId.isNotEmpty()) {
            set("message_translate_config_$userId", json)
        }
    }
}
