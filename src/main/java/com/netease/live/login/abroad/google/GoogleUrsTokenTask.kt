/*
 * Obtains a Google OauthToken through the URS SDK and hands it onward through innerCallback.
 * runTask builds a customized URS API whose callback validates the response. It then registers a
 * LoginResultListener on the activity, which must implement ActivityHost, and starts
 * loginByGoogle. The activity result travels from the host to the listener, which unregisters
 * itself and forwards it to the URS API, and that fires onSuccess or onError. Failures are
 * reported with a code and a localized message, and both paths record the URS app id in
 * contextData.
 */
package com.netease.live.login.abroad.google

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.INELoginAPI
import com.netease.loginapi.URSdk
import com.netease.loginapi.expose.OauthToken
import com.netease.loginapi.expose.URSAPI
import com.netease.loginapi.expose.URSAPICallback
import unnamed.ActivityHost
import unnamed.ActivityResultCallback
import unnamed.CoroutineContextHolder
import unnamed.LoginErrorMessages
import unnamed.OverseasLogger
import unnamed.RequestCallback3
import unnamed.StringResIds

/**
 * 使用 Google 登录，通过 URS SDK 获取 OauthToken
 */
class GoogleUrsTokenTask(
    private val scope: CoroutineContextHolder,
    private val config: UrsInitConfig
) : BaseLoginTask<FragmentActivity, OauthToken>(scope) {
    override fun getName(): String = "GoogleUrsTokenTask"

    override fun runTask(activity: FragmentActivity, innerCallback: RequestCallback3<OauthToken>) {
        //加监听
        val api: INELoginAPI = URSdk.customize(config.productName, object : URSAPICallback {
            override fun onSuccess(ursapi: URSAPI?, response: Any?, extra: Any?) {
                OverseasLogger.log(
                    "GoogleUrsTokenTask ursSdk onSuccess: p0 = ${ursapi?.name}, response = $response, p2 = $extra"
                )
                // The app id lookup is wrapped in runCatching, so a missing or failing config
                // records an empty string instead of throwing inside the SDK callback.
                contextData?.put("appid", runCatching { URSdk.getConfig(config.productName).id }.getOrNull() ?: "")

                var oauthToken = response as? OauthToken

                // A null response, or one of another type, is reported with code 31054 and the
                // generic internal-error text, and success is not called.
                if (oauthToken == null) {
                    innerCallback.log(
                        31054, ApplicationWrapper.getInstance().getString(
                            StringResIds.account_google_login_internal_error
                        )
                    )
                    return
                }

                // A token that is null or empty is reported with code 31055, so only a non-empty
                // token reaches success.
                if (oauthToken.token.isNullOrEmpty()) {
                    innerCallback.log(
                        31055, ApplicationWrapper.getInstance().getString(
                            StringResIds.account_google_login_internal_error
                        )
                    )
                    return
                }
                innerCallback.success(oauthToken)
            }

            override fun onError(
                ursapi: URSAPI?,
                type: Int,
                code: Int,
                msg: String?,
                description: Any?,
                extra: Any?
            ) {
                OverseasLogger.log(
                    "GoogleUrsTokenTask ursSdk onError: p0 = ${ursapi?.name}, p1 = $type, code = $code, p3 = $msg, p4 = $description, p5 = $extra"
                )
                contextData?.put("appid", runCatching { URSdk.getConfig(config.productName).id }.getOrNull() ?: "")
                contextData?.put("devMessage", "msg = $msg, description = $description")

                // The raw code is mapped by mapErrorCode only to choose a message. When no message
                // exists for the mapped code, the generic internal-error text is used.
                // innerCallback.log below still receives the unmapped code.
                val logMsg = LoginErrorMessages.getGoogleLoginErrorMessage(mapErrorCode(code, msg))
                    .takeIf { it.isNotEmpty() }
                    ?: ApplicationWrapper.getInstance()
                        .getString(StringResIds.account_google_login_internal_error)

                innerCallback.log(code, logMsg)
            }

        }).build()

        // The check runs before any registration or sign-in. An activity without ActivityHost
        // fails with IllegalStateException, and the URS API built above is never started.
        if (activity !is ActivityHost) {
            throw IllegalStateException("${activity::class.java.name}does not implements interface ${ActivityHost::class.java.name}")
        }
        val listener = LoginResultListener(activity, api)
        // On ON_DESTROY the observer removes itself and the listener, so the destroyed activity
        // keeps no reference to the listener or its URS API.
        activity.lifecycle.addObserver(object : LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    (activity as ActivityHost).removeCallback(listener)
                }
            }
        })

        val host = activity as ActivityHost
        // clearAll runs before addCallback, and loginByGoogle is called last, so the listener is
        // registered before the sign-in result can come back.
        host.clearAll()
        host.addCallback(listener)
        api.loginByGoogle(activity)
    }

    /**
     * Removes itself from the host on the first result it receives, whatever its request code, and
     * then forwards that result to the URS API, which drives the onSuccess or onError callback
     * above.
     */
    class LoginResultListener(private val activity: FragmentActivity, private val api: INELoginAPI) : ActivityResultCallback {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            (activity as ActivityHost).removeCallback(this)
            api.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Only code 3201 is refined: the message is searched for prefixes such as "7:" or "12501:" and
     * mapped to 31060 through 31067. Any other code, a null message or no match returns the code
     * unchanged. Because "17:" contains "7:", the first branch excludes it, so "x 17: y" gives
     * 31064 rather than 31060. Branches are tried in order, so a message containing both "8:" and
     * "16:" gives 31061.
     */
    private fun mapErrorCode(
        code: Int,
        msg: String?
    ): Int {
        return if (code == 3201) {
            //code要根据msg进行映射
            when {
                msg?.contains("7:") == true && msg?.contains("17:") != true -> {
                    31060
                }
                msg?.contains("8:") == true -> {
                    31061
                }
                msg?.contains("10:") == true -> {
                    31062
                }
                msg?.contains("16:") == true -> {
                    31063
                }
                msg?.contains("17:") == true -> {
                    31064
                }
                msg?.contains("12500:") == true -> {
                    31065
                }
                msg?.contains("12501:") == true -> {
                    31066
                }
                msg?.contains("12502:") == true -> {
                    31067
                }
                else -> code
            }
        } else {
            code
        }
    }
}
