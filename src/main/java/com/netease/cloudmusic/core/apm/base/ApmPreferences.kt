/*
 * Hands out SharedPreferences by name through the PreferenceKeys service, always passing true and
 * one shared KvConfig whose file filter reports version 6 for every file.
 */
package com.netease.cloudmusic.core.apm.base

import android.content.SharedPreferences
import unnamed.FileFilter2
import unnamed.KvConfig
import unnamed.PreferenceKeys
import unnamed.ServiceFacade

object ApmPreferences {

    private val prefStore: KvConfig = KvConfig(
        object : FileFilter2 {
            override fun getFileVersion(fileName: String): Int = 6
        }
    )

    fun getPreferences(prefName: String): SharedPreferences {
        return ServiceFacade.getService(PreferenceKeys::class.java)
            .getPreference(prefName, true, prefStore)
    }
}
