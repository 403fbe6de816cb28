/*
 * Preference singleton whose getPreferences falls back to FILE_NAME when given an empty file name,
 * otherwise passing the name through unchanged.
 */
package com.netease.bae.home.impl.match.meta.sp

import android.content.SharedPreferences

import unnamed.PreferenceStore4

object ShowFacePreference : PreferenceStore4() {

    const val FILE_NAME = "com.netease.heatup.showface"
    const val SHOW_FACE_KEY = "show_face_key"

    override fun getPreferences(file: String): SharedPreferences {
        return if (file.isEmpty()) {
            super.getPreferences(FILE_NAME)
        } else {
            super.getPreferences(file)
        }
    }
}
