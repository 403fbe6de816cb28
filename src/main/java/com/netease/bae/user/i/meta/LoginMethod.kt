/*
 * Describes one login option by account type code, sort order, hidden flag and fold flag, with
 * every value defaulting to 0. It is Serializable and has a generated Moshi adapter.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.common.ApplicationWrapper
import com.squareup.moshi.JsonClass
import java.io.Serializable
import unnamed.StringResources7

@JsonClass(generateAdapter = true)
data class LoginMethod(
    val accountType: Int = 0,
    val sort: Int = 0,
    /*0:不隐藏，1隐藏*/
    val isShadowed: Int = 0,
    /*0：不折叠，1：折叠*/
    var isFold: Int = 0
) : INoProguard, Serializable {

    companion object {
        const val ACCOUNT_TYPE_PHONE    = 1  // /*手机*/
        const val ACCOUNT_TYPE_FACEBOOK = 11  // 	#facebook 三方
        const val ACCOUNT_TYPE_GOOGLE   = 12  // google 三方
        const val ACCOUNT_TYPE_APPLE    = 16  // Apple 三方
        const val ACCOUNT_TYPE_QUICK    = 115
        const val ACCOUNT_TYPE_SNAPCHAT = 116  // Snapchat账号

        /**
         * Only the phone type reads a string resource through the application instance. Facebook,
         * Google and Snapchat return fixed text, and every other code, including Apple and 115,
         * returns an empty string.
         */
        fun getAccountTypeName(accountType: Int): String {
            return when (accountType) {
                ACCOUNT_TYPE_PHONE -> ApplicationWrapper.getInstance()
                        .getString(StringResources7.account_phonenumber)
                ACCOUNT_TYPE_FACEBOOK -> "Facebook"
                ACCOUNT_TYPE_GOOGLE -> "Google"
                ACCOUNT_TYPE_SNAPCHAT -> "Snapchat"
                else -> ""
            }
        }
    }
}
