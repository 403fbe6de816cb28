/*
 * Holds one language-setting row's title and language text, tagged by a two-value row type.
 */
package com.netease.bae.profile.profileindex.meta

import com.netease.cloudmusic.common.framework.KAbsModel

/**
 * 语言设置
 */
data class AppLanguageSettingUiMeta(
    val title: String,
    val language: String,
    val type:AppLanguageSettingType
):KAbsModel(){
    enum class AppLanguageSettingType{
        Mine_Language,
        Friend_Recommend
    }
}
