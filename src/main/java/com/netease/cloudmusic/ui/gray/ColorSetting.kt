/*
 * Holds one colour-effect rule made of a strategy, a type, a time window and a list of page names,
 * and decides per page whether the rule applies. copyFrom updates an instance in place and reports
 * whether anything changed.
 */
package com.netease.cloudmusic.ui.gray

import androidx.annotation.Keep
import unnamed.KeepAnnotation

@Keep
class ColorSetting {
    companion object {
        const val STRATEGY_GLOBAL = "global"
        const val STRATEGY_WHITELIST = "whitelist"
        const val STRATEGY_NONE = "none"

        const val TYPE_GRAY = "colorSaturateZero"
    }

    var startTime = 0L
    var endTime = 0L
    var strategy: String? = null
    var type: String? = null
    var androidIdentify: Array<String>? = null

    @KeepAnnotation(serialize = false, deserialize = false)
    fun copyFrom(that: ColorSetting): Boolean {
        var modify = false
        if (type != that.type) {
            type = that.type
            modify = true
        }
        if (strategy != that.strategy) {
            strategy = that.strategy
            modify = true
        }
        if (startTime != that.startTime) {
            startTime = that.startTime
            modify = true
        }
        if (endTime != that.endTime) {
            endTime = that.endTime
            modify = true
        }
        if (!androidIdentify.contentEquals(that.androidIdentify)) {
            androidIdentify = that.androidIdentify
            modify = true
        }
        return modify
    }

    @KeepAnnotation(serialize = false, deserialize = false)
    fun shouldGray(pageName: String?): Boolean {
        // Strategy and type are matched ignoring case, and only the colorSaturateZero type can
        // grey.
        if (pageName.isNullOrEmpty()
                || !TYPE_GRAY.equals(type, true)
                || STRATEGY_NONE.equals(strategy, true)) {
            return false
        }
        val now = System.currentTimeMillis()
        // Both ends are inclusive; with the defaults of 0 and 0, every current time is after
        // endTime, so an unset window never greys.
        if (now < startTime || now > endTime) {
            //时间范围之外
            return false
        }
        when {
            STRATEGY_GLOBAL.equals(strategy, true) -> {
                return true
            }
            STRATEGY_WHITELIST.equals(strategy, true) -> {
                return androidIdentify?.contains(pageName) ?: false
            }
        }
        // Any other strategy, such as an unknown string, does not grey.
        return false
    }

}
