/*
 * Second pipeline stage: trades the Facebook LoginResult for a URS OauthToken. A URS client
 * customised for config.productName is built with an anonymous callback and asked to sign in with
 * the Facebook result. The callback passes the token on only if it is present and non-empty;
 * otherwise it reports an error code. On both the success and error paths, the callback first
 * stores the product's URS config id in contextData as appid.
 */
package com.netease.live.login.abroad.facebook

import com.facebook.login.LoginResult
import unnamed.LoginErrorMessages
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.URSdk
import com.netease.loginapi.expose.OauthToken
import com.netease.loginapi.expose.URSAPI
import com.netease.loginapi.expose.URSAPICallback
import unnamed.CoroutineContextHolder
import unnamed.OverseasLogger
import unnamed.RequestCallback3
import unnamed.StringResIds3
import unnamed.describeToken

/**
 * Facebook取token
 */
internal class FacebookUrsTokenTask constructor(
    private val scope: CoroutineContextHolder,
    private val config: UrsInitConfig,
) : BaseLoginTask<LoginResult, OauthToken>(scope) {
    /**
     * Exchanges the Facebook login result for a URS OauthToken under config.productName.
     */
    override fun runTask(param: LoginResult, innerCallback: RequestCallback3<OauthToken>) {
        URSdk.customize(config.productName, object : URSAPICallback {
            override fun onSuccess(api: URSAPI?, response: Any?, extra: Any?) {
                OverseasLogger.log("FacebookUrsTokenTask ursSdk onSuccess: p0 = ${api?.name}, response = $response, p2 = $extra")
                // The appid lookup runs inside runCatching, so a failing config lookup stores an
                // empty string instead of throwing inside the callback.
                this@FacebookUrsTokenTask.contextData?.apply { this["appid"] = runCatching { URSdk.getConfig(this@FacebookUrsTokenTask.config.productName).id }.getOrNull() ?: "" }
                // A response that is not an OauthToken is reported as code 30054 with the
                // internal-error text.
                val params = response as? OauthToken
                if (params == null) {
                    innerCallback.log(30054,
                        ApplicationWrapper.getInstance().getString(StringResIds3.account_facebook_login_internal_error)
                    )
                    return
                }
                // A token object whose token is null or empty also counts as a failure, so later
                // stages never receive it.
                if (params.token.isNullOrEmpty()) {
                    innerCallback.log(300555,
                        ApplicationWrapper.getInstance().getString(StringResIds3.account_facebook_login_internal_error)
                    )
                    return
                }
                innerCallback.success(params)
            }

            override fun onError(api: URSAPI?, type: Int, code: Int, errorMsg: String?, description: Any?, extra: Any?) {
                OverseasLogger.log("FacebookUrsTokenTask ursSdk onError: p0 = ${api?.name}, p1 = $type, code = $code, p3 = $errorMsg, p4 = $description, p5 = $extra")
                this@FacebookUrsTokenTask.contextData?.apply { this["appid"] = runCatching { URSdk.getConfig(this@FacebookUrsTokenTask.config.productName).id }.getOrNull() ?: "" }
                // The URS code is passed through unchanged. Its message comes from the Facebook
                // error table, or from the generic internal-error text when that lookup returns an
                // empty string.
                val msg = LoginErrorMessages.getFacebookErrorMessage(code).takeIf { it.isNotEmpty() }
                innerCallback.log(code,
                    msg ?: ApplicationWrapper.getInstance().getString(StringResIds3.account_facebook_login_internal_error)
                )
            }
        }).build().ursSignInWithFacebook(param)
    }

    override fun getName(): String = "FacebookUrsTokenTask"
    override fun describe(): String {
        // paramIn shows only the described access token from the LoginResult, while paramOut
        // prints the whole OauthToken.
        return "TaskName:${getName()} { paramIn: ${param?.accessToken?.describeToken()}, paramOut: $result}\n"

    }
}
