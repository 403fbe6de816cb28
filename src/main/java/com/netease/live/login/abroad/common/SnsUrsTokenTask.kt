/*
 * Builds a URS SDK login client for the configured product and turns its callbacks into one
 * pipeline outcome: a non-empty OauthToken goes to success, and SDK errors or empty tokens are
 * reported as errors. The host activity must implement ActivityHost. Its result callbacks are
 * cleared, and a listener is added that forwards one activity result to the SDK before the
 * subclass starts the login. A lifecycle observer drops that listener when the activity is
 * destroyed. Subclasses supply how the login starts and the error code used when the token is
 * missing.
 */
package com.netease.live.login.abroad.common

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
import unnamed.StringResIds3

abstract class SnsUrsTokenTask(
    private val scope: CoroutineContextHolder,
    private val ursConfig: UrsInitConfig,
    private val tag: String
) : BaseLoginTask<FragmentActivity, OauthToken>(scope) {

    override fun runTask(param: FragmentActivity, innerCallback: RequestCallback3<OauthToken>) {
        val api = URSdk.customize(ursConfig.productName, object : URSAPICallback {
            override fun onError(
                ursapi: URSAPI?,
                type: Int,
                code: Int,
                msg: String?,
                description: Any?,
                extra: Any?
            ) {
                OverseasLogger.log(
                    "${tag}UrsTokenTask ursSdk onError: p0 = ${ursapi?.name}, p1 = $type, code = $code, p3 = $msg, p4 = $description, p5 = $extra"
                )
                // appid is read from the SDK config for this product. If that lookup throws, an
                // empty string is stored so that error reporting still completes.
                contextData?.let {
                    it["appid"] = runCatching {
                        URSdk.getConfig(ursConfig.productName).id
                    }.getOrNull() ?: ""
                }
                contextData?.let {
                    it["devMessage"] =
                            "msg = $msg, description = $description"
                }
                // The message comes from the code's mapped text. When errorMessage gives an empty
                // string, the generic internal-error text formatted with tag is used instead.
                val innerMessage = errorMessage(code).ifEmpty { null }
                    ?: String.format(
                        ApplicationWrapper.getInstance().getString(
                            StringResIds3.account_sns_login_internal_error
                        ), tag
                    )
                innerCallback.log(code, innerMessage)
            }

            override fun onSuccess(ursapi: URSAPI?, response: Any?, extra: Any?) {
                contextData?.let {
                    it["appid"] = runCatching {
                        URSdk.getConfig(ursConfig.productName).id
                    }.getOrNull() ?: ""
                }
                OverseasLogger.log(
                    "$tag ursSdk onSuccess: p0 = ${ursapi?.name}, response = $response, p2 = $extra"
                )
                val token = response as? OauthToken
                // A response that is not an OauthToken, or a token whose string is null or empty,
                // counts as failure and uses the subclass's getErrorCode.
                if (token == null || token.token.isNullOrEmpty()) {
                    innerCallback.log(
                        getErrorCode(), String.format(
                            ApplicationWrapper.getInstance().getString(
                                StringResIds3.account_sns_login_internal_error
                            ),
                            tag
                        )
                    )
                } else {
                    innerCallback.success(token)
                }
            }
        }).build()

        // Activity results reach the SDK only through the host's callback list, so any other
        // activity type fails here before the login starts.
        val ursResultListener = if (param is ActivityHost) {
            UrsResultListener(param, api)
        } else {
            throw IllegalStateException("${param.javaClass.name}does not implements interface ${ActivityHost::class.java.name}")
        }
        // On ON_DESTROY the observer removes itself and the listener, so the host no longer keeps
        // a listener that holds the destroyed activity and the API.
        param.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    (param as ActivityHost).removeCallback(ursResultListener)
                }
            }
        })
        (param as ActivityHost).clearAll()
        (param as ActivityHost).addCallback(ursResultListener)
        // This runs last, so the result listener is already registered before the login flow can
        // produce an activity result.
        startUrsLogin(api, param)
    }

    abstract fun startUrsLogin(api: INELoginAPI, activity: FragmentActivity)

    abstract fun getErrorCode(): Int

    /**
     * Maps a URS error code through the captcha message table. An empty result makes onError fall
     * back to the generic text.
     */
    fun errorMessage(code: Int): String =
        LoginErrorMessages.getCaptchaErrorMessage(code)

    private class UrsResultListener(
        private val activity: FragmentActivity,
        private val api: INELoginAPI
    ) : ActivityResultCallback {
        // The listener unregisters itself before forwarding, so each listener handles at most one
        // activity result.
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            (activity as ActivityHost).removeCallback(this)
            api.onActivityResult(requestCode, resultCode, data)
        }
    }
}
