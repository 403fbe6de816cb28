/*
 * Parsed from JSON by a Moshi-generated adapter, this setting decides whether an activity is
 * greyed. The global strategy greys any activity passed in, and the whitelist strategy greys only
 * listed page names; both apply only inside the inclusive start/end time window. The defaults
 * (strategy none, empty list) grey nothing.
 */
package com.netease.cloudmusic.ui.gray

import android.app.Activity
import androidx.annotation.Keep
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.ui.gray.ColorSetting.Companion.STRATEGY_GLOBAL
import com.netease.cloudmusic.ui.gray.ColorSetting.Companion.STRATEGY_NONE
import com.netease.cloudmusic.ui.gray.ColorSetting.Companion.STRATEGY_WHITELIST
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Collections
import unnamed.NamedActivity

@Keep
@JsonClass(generateAdapter = true)
data class GreySetting(
        var strategy: String = STRATEGY_NONE,
        var startTime: Long = 0,
        var endTime: Long = 0,
        var androidIdentify: List<String> = Collections.emptyList()
) : INoProguard, Serializable {

    private fun isInGreyTime(): Boolean {
        if (STRATEGY_NONE.equals(strategy, true)) {
            return false
        }
        val now = System.currentTimeMillis()
        // Example: startTime 1000 and endTime 2000 grey at now 1000 through 2000 but not at 2001.
        if (startTime > now || endTime < now) {
            //时间范围之外
            return false
        }
        return true
    }

    private fun isGlobalGrey() = STRATEGY_GLOBAL.equals(strategy, true)
            && isInGreyTime()

    private fun isMainGrey(activity: Activity): Boolean {
        // NamedActivity pages are matched by their own pageName(), and other activities by the
        // class's simple name.
        val pageName = if (activity is NamedActivity) {
            activity.pageName()
        } else {
            activity.javaClass.simpleName
        }
        return (STRATEGY_WHITELIST.equals(strategy, true)
                && isInGreyTime()
                && androidIdentify.contains(pageName))
    }

    /**
     * Overwrites every field in place so holders of this instance see the new values; the list
     * reference is shared with that, not copied.
     */
    fun copyFrom(that: GreySetting) {
        endTime = that.endTime
        startTime = that.startTime
        strategy = that.strategy
        androidIdentify = that.androidIdentify
    }

    fun needGrey(activity: Activity) = isGlobalGrey() || isMainGrey(activity)

}
