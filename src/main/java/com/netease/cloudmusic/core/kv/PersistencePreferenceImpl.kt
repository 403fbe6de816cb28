/*
 * Supplies SharedPreferencesExt instances for PreferenceKeys by delegating to
 * KvSharedPreferences.getInstance, with or without a KvConfig.
 */
package com.netease.cloudmusic.core.kv

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.utils.ext.SharedPreferencesExt
import unnamed.KvConfig
import unnamed.PreferenceKeys

class PersistencePreferenceImpl:PreferenceKeys, INoProguard {
    override fun getPreference(
        fileName: String,
        multiProcess: Boolean,
        config: KvConfig
    ): SharedPreferencesExt {
        return KvSharedPreferences.getInstance(fileName,multiProcess,config)
    }

    /**
     * Without a config, getInstance applies its own defaults.
     */
    override fun getPreference(fileName: String, multiProcess: Boolean): SharedPreferencesExt {
        return KvSharedPreferences.getInstance(fileName,multiProcess)
    }
}
