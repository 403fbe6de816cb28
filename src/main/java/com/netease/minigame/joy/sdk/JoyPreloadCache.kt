/*
 * Persists the set of preload resource ids as a JSON array string in a named SharedPreferences
 * file. It converts between JSON and Set<String> with the Moshi instance from the network service.
 * addPreloadId reads the whole set through getPreloadIds, adds one id and writes the full set
 * back.
 */
package com.netease.minigame.joy.sdk

import android.content.SharedPreferences
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.squareup.moshi.Types
import org.json.JSONArray
import unnamed.ServiceLocator

internal object JoyPreloadCache {
    // cache the ids of preload resources
    private const val PREFERENCES_NAME = "joyMiniGamePreload"
    private const val KEY_CACHE_PRELOAD_IDS = "key_cache_preload_ids"

    /**
     * The preferences are created on first access through PreferencesProvider, not when the object
     * loads.
     */
    private val preferences: SharedPreferences by
    lazy(PreferencesProvider)

    object PreferencesProvider : () -> SharedPreferences {
        override fun invoke(): SharedPreferences {
            return CommonPreferenceUtils.getPreference(PREFERENCES_NAME)
        }
    }

    fun getPreloadIds(): Set<String> {
        // A missing key falls back to the text of an empty JSONArray, "[]", which parses to an
        // empty set.
        val ids = preferences.getString(KEY_CACHE_PRELOAD_IDS, JSONArray().toString())
        return ids?.let {
            ServiceLocator.instance
                .getService(INetworkService::class.java)
                .moshi
                .adapter<Set<String>>(
                    Types.newParameterizedType(
                        MutableSet::class.java,
                        String::class.java
                    )
                )
                .fromJson(ids)
        } ?: emptySet()
    }

    fun addPreloadId(id: String) {
        val networkService = ServiceLocator.instance.getService(INetworkService::class.java)
        val moshi = networkService.moshi
        val type = Types.newParameterizedType(MutableSet::class.java, String::class.java)
        val adapter = moshi.adapter<Set<String>>(type)
        val ids = getPreloadIds().toMutableSet()
        // Adding an id that is already stored leaves the set unchanged, so duplicates are never
        // written.
        ids.add(id)
        val data = adapter.toJson(ids)
        preferences.edit()
            .putString(KEY_CACHE_PRELOAD_IDS, data)
            .apply()
    }
}
