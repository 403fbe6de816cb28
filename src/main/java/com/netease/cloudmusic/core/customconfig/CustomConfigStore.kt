package com.netease.cloudmusic.core.customconfig

import android.content.SharedPreferences
import com.netease.cloudmusic.utils.CommonPreferenceUtils

/**
 * Keeps each app key's custom config (its JSON text and version) and the config bucket in
 * preferences shared by the app's processes.
 */
object CustomConfigStore {
    private const val PREF_NAME = "custom_config"
    private const val KEY_BUCKET = "config_bucket"

    private fun prefs(): SharedPreferences = CommonPreferenceUtils.getPreference(PREF_NAME, true)

    private fun configKey(appKey: String?) = "config_${appKey ?: ""}"

    private fun versionKey(appKey: String?) = "version_${appKey ?: ""}"

    /**
     * The listener hears every change of the store; it is kept by the preferences only weakly, so
     * the caller holds it.
     */
    fun registerListener(appKey: String?, listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs().registerOnSharedPreferenceChangeListener(listener)
    }

    /** The stored config as JSON text, "{}" when none is stored. */
    fun readConfig(appKey: String?): String {
        return prefs().getString(configKey(appKey), null) ?: "{}"
    }

    fun writeConfig(appKey: String?, config: String) {
        prefs().edit().putString(configKey(appKey), config).apply()
    }

    /** Stores a downloaded config together with its version. */
    fun saveConfig(appKey: String?, value: String, version: Int) {
        prefs().edit()
            .putString(configKey(appKey), value)
            .putInt(versionKey(appKey), version)
            .apply()
    }

    /** The version of the stored config, 0 when none is stored. */
    fun storedVersion(appKey: String?): Int {
        return prefs().getInt(versionKey(appKey), 0)
    }

    /** The config bucket the server last put this device in, null before it named one. */
    fun getBucket(): String? {
        return prefs().getString(KEY_BUCKET, null)
    }

    fun setBucket(bucket: String) {
        prefs().edit().putString(KEY_BUCKET, bucket).apply()
    }

    /** Drops every stored config, version and the bucket. */
    fun clear() {
        prefs().edit().clear().apply()
    }
}
