/*
 * Model carrying a user id, country code, phone and login method. Its companion defines login
 * method names such as quick, credential, phone and several third-party providers.
 */
package com.netease.bae.user.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class LoginParam(
    val userId: String,
    val countryCode: String,
    val phone: String,
    val method: String
) : AbsModel() {
    companion object {
        const val Quick = "quick"
        const val Credential = "credential"
        const val PHONE = "phone"
        const val FB = "facebook"
        const val Snapchat = "snapchat"
        const val Google = "google"
    }
}
