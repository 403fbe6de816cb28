/*
 * Wraps the returned old users; the ursToken field is transient and starts null.
 */
package com.netease.bae.user.page.heatupfb

import androidx.annotation.Keep
import com.netease.loginapi.expose.OauthToken

@Keep
data class FBUserInfo(
        val users: List<SimpleUser>?
) {
        @Transient
        var ursToken: OauthToken? = null
}
