/*
 * Top-level checks for whether invites are turned off, and a language-code test.
 */
package unnamed

import com.netease.appservice.language.Language
import com.netease.appservice.period.PeriodManager
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.utils.AppVersionUtils

fun isInviteClosedByVersion(): Boolean {
    val appVersion: Int = AppVersionUtils.getAppVersionCode(ApplicationWrapper.getInstance())
    // The default is one above the current version, so the check is false when the config is
    // unset. For example, app 120 with config 118 gives true.
    return appVersion >= SimilarConfigs.instance
        .getConfig("global#inviteCloseVersionCode", appVersion + 1)
}

fun Language.isArabicEgypt(): Boolean = language == "ar-EG"
/**
 * Returns true if either the version cutoff is reached or the period flag is open.
 */
fun isInviteDisabled(): Boolean = isInviteClosedByVersion() || PeriodManager.isOpened
