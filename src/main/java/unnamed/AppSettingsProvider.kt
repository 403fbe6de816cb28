/*
 * Builds the ordered list of rows for the app settings screen, resolving each title through the
 * StringSource string lookup. Which rows appear depends on a stored language flag, the signed-in
 * profile's real-person verification state and whether the build is debuggable. The list is
 * rebuilt on every call.
 */
package unnamed

import androidx.annotation.StringRes
import com.netease.bae.profile.profileindex.meta.AppSettingUiMeta
import com.netease.bae.profile.profileindex.meta.AppSettingUiMeta.AppSettingType
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.RealPeopleStatus
import com.netease.cloudmusic.utils.AppUtils

class AppSettingsProvider : StringSource {

    /**
     * Rows come out as blacklist, account security, notifications, optional language,
     * verification, about, policy and logout. In debug builds a developer row is then inserted at
     * index 0, which shifts every other row down by one.
     */
    fun getAppSettings(): MutableList<AppSettingUiMeta> {
        return mutableListOf<AppSettingUiMeta>().apply {
            add(AppSettingUiMeta(getString(StringResourceIds.common_blacklist), AppSettingType.Black_List))
            add(AppSettingUiMeta(getString(StringResourceIds.mineProfile_accountSecurity), AppSettingType.Account_Security))
            add(AppSettingUiMeta(getString(StringResourceIds.mineProfile_newMessageNotification), AppSettingType.New_Message_Notification))

            // When the stored melayuUser flag is true the language row is left out; a missing key
            // counts as false, so the row is shown.
            val isMelayuUser = PreferenceProvider.instance.getPreferences("").getBoolean("melayuUser", false)
            if (isMelayuUser.not()) {
                add(AppSettingUiMeta(getString(StringResourceIds.common_language), AppSettingType.Language))
            }

            var status: String?

            val realman = getString(StringResourceIds.common_verifyRealMan)
            val merchandise = Session.instance.profile
            val userBase = merchandise?.userBase
            // realMan stays null when there is no profile or no userBase, and null falls through
            // to the else branch below.
            val realMan = if (merchandise == null || userBase == null) {
                null
            } else {
                userBase.realMan
            }

            // Maps the verification value to a status label; null or any value outside the four
            // known statuses gives an empty status.
            when (realMan) {
                RealPeopleStatus.Doing.value -> {
                    status = getString(StringResourceIds.common_faceAuthing)
                }

                RealPeopleStatus.Success.value -> {
                    status = getString(StringResourceIds.faceAuth_accredited)
                }

                RealPeopleStatus.Not.value -> {
                    status = getString(StringResourceIds.mineProfile_toFaceAuth)
                }

                RealPeopleStatus.Fail.value -> {
                    status = getString(StringResourceIds.mineProfile_faceAuthFail)
                }

                else -> {
                    status = ""
                }
            }

            add(
                AppSettingUiMeta(
                    title = realman,
                    type = AppSettingType.Realman,
                    status = status
                )
            )

            // The about title is a format string whose single argument is filled with
            // HeatUpVariant.label.
            val title = String.format(
                getString(StringResourceIds.mineProfile_appSimilarAbout), HeatUpVariant.label
            )
            add(AppSettingUiMeta(title, AppSettingType.About))
            add(AppSettingUiMeta(getString(StringResourceIds.frontend_privacyPolicy), AppSettingType.Policy))
            add(AppSettingUiMeta(getString(StringResourceIds.mineProfile_logoutTip), AppSettingType.Logout))

            if (AppUtils.isAppDebug()) {
                add(0, AppSettingUiMeta(getString(StringResourceIds.profile_setting_item_developer), AppSettingType.Debug))
            }
        }
    }

    override fun getString(@StringRes stringId: Int): String {
        return super<StringSource>.getString(stringId)
    }

}
