/*
 * Builds a SharedPreferences store named per session user id and serves as a lazy initializer, so
 * each user keeps separate gift-guide flags.
 */
package com.netease.cloudmusic.live.demo.giftguide

import android.content.SharedPreferences
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.CommonPreferenceUtils

internal object GiftGuidePreferencesInitializer : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return CommonPreferenceUtils.getPreference("giftGuide_" + Session.getUserId(), true)
    }
}
