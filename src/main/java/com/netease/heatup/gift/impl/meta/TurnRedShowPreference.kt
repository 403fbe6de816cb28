/*
 * Keeps per-user flags in one fixed SharedPreferences file to decide whether the gift-entry red
 * point should appear. handleGiftEntryRedPoint answers false from the local flags when it can and
 * otherwise asks the remote gift service. markRedPointShown sets both flags, so later checks for
 * the same user never reach the service.
 */
package com.netease.heatup.gift.impl.meta

import android.content.SharedPreferences
import com.netease.bae.user.i.Session
import com.netease.heatup.gift.service.IGiftRemoteService
import unnamed.PreferenceStore4
import unnamed.ServiceLocator

class TurnRedShowPreference : PreferenceStore4() {
    private val filename = "turn_giftEntry_redPoint"

    /**
     * The callback either runs at once with false or runs from loadEntry with the entry's show
     * flag.
     */
    fun handleGiftEntryRedPoint(show: (Boolean) -> Unit) {
        val shouldLoad = getValue(shouldLoadKey(), true)
        if (!shouldLoad) {
            show(false)
            return
        }
        val isRedPointShown = getValue(showKey(), false)
        if (isRedPointShown) {
            show(false)
            return
        }
        ServiceLocator.getService(IGiftRemoteService::class.java).loadEntry {
            show(it.enable())
        }
    }

    private fun shouldLoadKey(): String {
        val user = Session
        return "shouldLoad_${user.userId}"
    }

    private fun showKey():String {
        val user = Session
        return "show_${user.userId}"
    }

    fun markRedPointShown(callback: () -> Unit) {
        put(showKey(), true).apply()
        put(shouldLoadKey(), false).apply()
        callback()
    }

    /**
     * Ignores the requested name, so every read and write goes to the same file.
     */
    override fun getPreferences(file: String): SharedPreferences {
        return super.getPreferences(filename)
    }
}
