package com.netease.bae.profile.profileindex.meta

import com.netease.cloudmusic.INoProguard

/**
 * One settings row; content and status default to empty when a row shows no extra text.
 */
data class AppSettingUiMeta(
    val title:String,
    val type:AppSettingType,
    val content:String = "",
    val status:String = ""
):INoProguard{
    enum class AppSettingType{
        Black_List,
        Account_Security,
        New_Message_Notification,
        Language,
        About,
        Logout,
        Debug,
        Realman,
        Policy
    }
}
