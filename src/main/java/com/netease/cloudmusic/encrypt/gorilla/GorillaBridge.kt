/*
 * Each concrete bridge supplies a tag, a preference-file suffix, a Retrofit client and an on/off
 * switch for encryption. From these the base class derives the default asset name gorilla_<tag>
 * and a SharedPreferences instance named after the app package.
 */
package com.netease.cloudmusic.encrypt.gorilla

import android.content.SharedPreferences

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.CommonPreferenceUtils

import retrofit2.Retrofit

abstract class GorillaBridge {

    abstract val gorillaTag: String

    abstract val preferenceSuffix: String

    abstract val retrofitClient: Retrofit

    /**
     * 是否开启加密
     */
    abstract fun isEncryptEnabled(): Boolean

    /** The bundled asset with the encryption config, used until the server sends one. */
    open fun assertFileName(): String = "gorilla_$gorillaTag"

    /**
     * Opened on first access, so ApplicationWrapper must be initialised before anything reads
     * preferences.
     */
    val preferences: SharedPreferences by lazy {
        CommonPreferenceUtils.getPreference(buildPreferenceName(), true)
    }

    // Preference file name: "<packageName>_<preferenceSuffix>"
    private fun buildPreferenceName(): String {
        return buildString {
            append(ApplicationWrapper.getInstance().packageName)
            append("_")
            append(preferenceSuffix)
        }
    }
}
