/*
 * Exchanges the Twitter session from the previous stage for a URS OauthToken through URSdk's
 * Twitter sign-in. Each run builds an SDK instance customized with config.productName and an
 * inline URSAPICallback. That callback's onError or onSuccess is the only path back to
 * innerCallback. Both paths record the product's app id in contextData when contextData exists,
 * and each failure becomes a coded report with a localized message.
 */
package com.netease.live.login.abroad.twitter

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.URSdk
import com.netease.loginapi.expose.OauthToken
import com.netease.loginapi.expose.URSAPI
import com.netease.loginapi.expose.URSAPICallback
import com.twitter.sdk.android.core.TwitterSession
import unnamed.ApiResponse
import unnamed.CoroutineContextHolder
import unnamed.LoginErrorMessages
import unnamed.OverseasLogger
import unnamed.RequestCallback3
import unnamed.StringResIds3

internal class TwitterUrsTokenTask(
    private val scope: CoroutineContextHolder,
    private val config: UrsInitConfig
) : BaseLoginTask<ApiResponse<TwitterSession>, OauthToken>(scope) {

    override fun getName(): String {
        return "TwitterUrsTokenTask"
    }

    override fun runTask(param: ApiResponse<TwitterSession>, innerCallback: RequestCallback3<OauthToken>) {

        // A new SDK customization per run, bound to config.productName, so its callbacks report to
        // this run's innerCallback.
        val ursSDK = URSdk.customize(config.productName, object : URSAPICallback {
            override fun onError(
                api: URSAPI?,
                type: Int,
                code: Int,
                msg: String?,
                description: Any?,
                extra: Any?
            ) {
                OverseasLogger.log("TwitterUrsTokenTask ursSdk onError: p0 = ${api?.name}, p1 = $type, code = $code, p3 = $msg, p4 = ${description}, p5 = $extra")
                // The app id lookup is wrapped in runCatching, so a failing getConfig leaves a
                // blank entry instead of throwing from inside the error callback.
                contextData?.run {
                    this["appid"] =
                        runCatching { URSdk.getConfig(config.productName).id }.getOrNull() ?: ""
                }
                // The raw SDK msg and description are kept only here for diagnostics. The caller
                // receives the mapped message built below.
                contextData?.run {
                    this["devMessage"] =
                        "msg = $msg, description = $description"
                }

                // The error code, the third callback argument, is both mapped to a message and
                // reported. An empty mapping falls back to the generic internal-error string.
                val message = LoginErrorMessages.getGoogleErrorMessage(code).takeIf { it.isNotEmpty() }
                    ?: ApplicationWrapper.getInstance()
                        .getString(StringResIds3.account_twitter_login_internal_error)
                innerCallback.log(code, message)
            }

            // An SDK success is still validated: the chain continues only with an OauthToken that
            // holds a non-empty token.
            override fun onSuccess(api: URSAPI?, response: Any?, extra: Any?) {
                OverseasLogger.log("GoogleUrsTokenTask ursSdk onSuccess: p0 = ${api?.name}, response = ${response}, p2 = $extra")
                contextData?.run {
                    this["appid"] =
                        runCatching { URSdk.getConfig(config.productName).id }.getOrNull() ?: ""
                }

                // A safe cast turns a null response, or one of any other type, into null, and that
                // case is reported as 31054.
                val result = (response as? OauthToken)

                if (result == null) {
                    val message =
                        ApplicationWrapper.getInstance()
                            .getString(StringResIds3.account_twitter_login_internal_error)
                    innerCallback.log(31054, message)
                    return
                }
                // An OauthToken whose token is null or "" is reported as 31055, so the next stage
                // never receives a blank token.
                if (result.token.isNullOrEmpty()) {
                    val message =
                        ApplicationWrapper.getInstance()
                            .getString(StringResIds3.account_twitter_login_internal_error)
                    innerCallback.log(31055, message)
                    return
                }

                // This is the only success path. After it and after each log call the callback
                // returns, so innerCallback gets one outcome per run.
                innerCallback.success(result)

            }

        })

        // Sign-in starts only once the customized SDK is built. The whole ApiResponse from
        // TwitterTokenTask is handed over, not just its session.
        ursSDK.build()
            .ursSignInWithTwitter(param)

    }

}
