/*
 * Blocks a received push from the top bar when TopBarPushTimeStore.shouldShowPopup rejects it and
 * otherwise returns the chain's output. In debug builds, a stored "push_interval_open" flag set to
 * false skips the time check entirely.
 */
package com.netease.bae.message.impl.topbar2

import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import unnamed.ChainFilter
import unnamed.ReceivedPushViewMeta
import unnamed.Stage2
import unnamed.TopBarPushTimeStore

class PushIntervalFilter : ChainFilter<ReceivedPushViewMeta>() {
    /**
     * Created on first use and then kept for the life of this filter instance.
     */
    private val intervalChecker: TopBarPushTimeStore by lazy { TopBarPushTimeStore() }

    override fun intercept(chain: Stage2<ReceivedPushViewMeta, Boolean>): Boolean {
        // Debug builds can switch the interval check off
        if (AppUtils.isAppDebug()) {
            val preference = CommonPreferenceUtils.getPreference("")
            val ok = preference.getBoolean("push_interval_open", true)
            if (!ok) {
                return chain.output
            }
        }

        if (!intervalChecker.shouldShowPopup(chain.input)) {
            return false
        }

        return chain.output
    }
}
