/*
 * Remembers in preferences whether the last phone login failed with code 11003 or 4404. Code 0
 * clears both flags, and any other code leaves them untouched without writing.
 */
package com.netease.live.login.abroad.phone

import com.netease.cloudmusic.utils.ext.SharedPreferencesExt
import unnamed.PreferenceKeys
import unnamed.ServiceFacade

object PhoneLoginFlags {

    /**
     * Resolved once and kept even when null. If the preference service is missing, edits are
     * skipped and both readers return null.
     */
    private val preferences: SharedPreferencesExt? by lazy {
        ServiceFacade.getService(PreferenceKeys::class.java)
            ?.getPreference("file_phone_login_flag", false)
    }

    fun updateFailureFlags(errorCode: Int) {
        val editor = preferences?.edit() ?: return
        when(errorCode) {
            0 -> {
                editor.putBoolean("key_failed_with_4404", false)
                editor.putBoolean("key_failed_with_11003", false)
            }
            11003 -> editor.putBoolean("key_failed_with_11003", true)
            4404 -> editor.putBoolean("key_failed_with_4404", true)
            else -> return
        }
        editor.apply()
    }

    fun isFailedWith11003() = preferences?.getBoolean("key_failed_with_11003", false)

    fun isFailedWith4404() = preferences?.getBoolean("key_failed_with_4404", false)
}
