/*
 * Decides whether to show the missed-call reminder by comparing the server's missed-call beginTime
 * with a time saved in preferences. start must be called first: it builds a repo tied to the
 * owner's lifecycle, observes it, and then sends the request. Each successful result calls
 * operatorUi with true or false and updates the saved time.
 */
package com.netease.bae.message.impl.session.calling

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.bae.message.impl.session.meta.MissedCallResponse
import com.netease.cloudmusic.common.ApplicationWrapper
import org.xjy.android.treasure.TreasurePreferences
import unnamed.Resource

/**
 * 未接通提醒
 */
class MissCalledHandler(private val owner: LifecycleOwner,
                        private val operatorUi: (Boolean)-> Unit) {

    companion object {
        private const val sp_name = "sp_missCalled"
        private const val KEY_MISSED_CALL_TIME = "key_misscalled_time"
    }

    private val preferencesHolder by lazy {
        TreasurePreferences.getInstance(ApplicationWrapper.getInstance(), sp_name)
    }

    fun start() {
        val scope = owner.lifecycleScope
        val dataSource = MissCallRepo(scope)
        dataSource.observe2(owner) {
            handleResponse(it)
        }
        dataSource.fetchMissCall()
    }

    /**
     * Failed results, null data or null missedCalls leave the UI and the saved time untouched.
     * Because the test is >=, a beginTime equal to the saved one shows the reminder again. For
     * example, with a saved time of 1000, a beginTime of 1000 shows it, while 999 hides it.
     */
    private fun handleResponse(el: Resource<String, MissedCallResponse>) {
        if (el.isSuccess) {
            val data = el.data
            if (data != null) {
                data.missedCalls?.let {
                    val beginTime = it.beginTime.toLong()
                    val savedTime = getSavedTime()
                    if (beginTime >= savedTime) {
                        notifyMissedCall()
                        saveTime(beginTime)
                    }
                    else {
                        notifyNoneMissed()
                    }
                }
            }
        }
    }

    private fun getPreferences() : TreasurePreferences {
        return preferencesHolder
    }

    private fun getSavedTime(): Long {
        // Defaults to 0, so on first use any non-negative beginTime shows the reminder.
        return getPreferences().getLong(KEY_MISSED_CALL_TIME, 0)
    }

    private fun saveTime(beginTime: Long) {
        // commit writes synchronously before returning.
        getPreferences().edit().putLong(KEY_MISSED_CALL_TIME, beginTime).commit()
    }

    fun notifyMissedCall() {
        operatorUi(true)
    }

    fun notifyNoneMissed() {
        operatorUi(false)
        // Moves the cut-off to now, so a later response shows the reminder only if its beginTime
        // is at or after this moment.
        saveTime(System.currentTimeMillis())
    }
}
