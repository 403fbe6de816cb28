/*
 * Carries whether binding is needed, plus an optional token and an optional old user id.
 */
package unnamed

import com.netease.loginapi.expose.OauthToken

data class FBOldBindRequest(
    val needBind: Boolean,
    val ursToken: OauthToken? = null,
    val oldUserId: String? = null
)
