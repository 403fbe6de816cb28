/*
 * Builds the language settings rows. It scans the known languages once to name both the device
 * language and the language in the given recommendation data. It always emits the own-language
 * row, and adds the friend-recommendation row only when that data exists, is enabled and names a
 * language.
 */
package unnamed

import com.netease.appservice.language.Language
import com.netease.bae.profile.meta.RcmdLanguageVo
import com.netease.bae.profile.profileindex.meta.AppLanguageSettingUiMeta

class LanguageSettingMapper(data: RcmdLanguageVo?) : StringProvider2 {
    fun buildItems(data: RcmdLanguageVo?): List<AppLanguageSettingUiMeta> {
        val list = mutableListOf<AppLanguageSettingUiMeta>()
        var myLanguageName = ""
        var friendRecommendLanguageName = ""
        // If several entries match, the last one's name wins; no match leaves the name empty.
        Language.map.languageItems().forEach {
            if (it.android == Language.language) {
                myLanguageName = it.name
            }
            if (it.server == data?.language) {
                friendRecommendLanguageName = it.name
            }
        }
        list.add(
            AppLanguageSettingUiMeta(
                getString4(StringResourceIds3.common_myLanguage),
                myLanguageName,
                AppLanguageSettingUiMeta.AppLanguageSettingType.Mine_Language
            )
        )
        if (data != null && data.enable && data.language != null) {
            list.add(
                AppLanguageSettingUiMeta(
                    getString4(StringResourceIds3.common_theFriendsYouWant),
                    friendRecommendLanguageName.ifEmpty {
                        getString4(StringResourceIds3.common_unrestricted)
                    },
                    AppLanguageSettingUiMeta.AppLanguageSettingType.Friend_Recommend
                )
            )
        }
        return list
    }
}
