/*
 * Login result model whose nullable status code is matched against MiddleUserAccountStatus values
 * to tell normal, pending-initialization and anonymous accounts apart.
 */
package com.netease.live.login.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class MiddleLoginUser(
    val hasMobile: Boolean? = null,
    var userId: String? = null,
    var status: Int? = null,
    val redirectUrl: String? = null,
    val register: Boolean? = null,
    val loginFollowUpAction: Int? = null,
    val loginFollowUpUrl: String = ""
) : AbsModel() {

    /**
     * Body property, so it and threePartyLoginType stay out of the data class equals, hashCode and
     * copy.
     */
    var threePartyProfile: MiddleThirdPartyProfile? = null
    var threePartyLoginType = MiddleLoginType.No


    /**
     * A null status makes this, needInit and isAnonymous all false.
     */
    val initialized: Boolean
        get() = status == MiddleUserAccountStatus.Normal.status

    val needInit: Boolean
        get() = status == MiddleUserAccountStatus.WaitInit.status

    fun isAnonymous(): Boolean {
        return status == MiddleUserAccountStatus.Anonymous.status
    }

    /**
     * Leaves out loginFollowUpUrl and the third-party fields.
     */
    override fun toString(): String {
        return "{ hasMobile: $hasMobile, userId: $userId, status: $status, redirectUrl: $redirectUrl, register: $register, loginFollowUpAction: $loginFollowUpAction }"
    }

    companion object {
        const val ACTION_LOG_OFF_ING = 1
    }

}
