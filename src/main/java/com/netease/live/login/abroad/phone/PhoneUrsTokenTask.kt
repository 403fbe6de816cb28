/*
 * Verifies an SMS code with the URS SDK to obtain a URSAccount, or reuses a cached account when
 * SMS login caching is enabled in config.ursTokenConfiguration. runTask first stores the request
 * in classData under SMSLoginRequest::class.java and publishes a start event. Then either the
 * cache path reports success at once, or vertifySmsCode runs and its callback validates, caches
 * and returns the account, or maps the error code to a message. reuseUrsToken and costTime hold
 * state that getKey prints alongside the PhoneLoginFlags checks.
 */
package com.netease.live.login.abroad.phone

import android.os.SystemClock
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.meta.SMSLoginRequest
import com.netease.live.login.meta.UrsInitConfig
import com.netease.live.login.utils.LoginUtils
import com.netease.loginapi.URSdk
import com.netease.loginapi.expose.URSAPI
import com.netease.loginapi.expose.URSAPICallback
import com.netease.loginapi.expose.vo.URSAccount
import unnamed.CoroutineContextHolder
import unnamed.LoginErrorMessages
import unnamed.PageState
import unnamed.RequestCallback3
import unnamed.StringResIds3
import unnamed.SwitchableLogger
import unnamed.TaskCallback

class PhoneUrsTokenTask(private val config: UrsInitConfig, scope: CoroutineContextHolder) : BaseLoginTask<SMSLoginRequest, URSAccount>(scope) {
    /**
     * Set to true only on the cache path and never set back, so it shows whether any run of this
     * instance reused a token.
     */
    private var reuseUrsToken: Boolean = false
    /**
     * -1 means no SDK response has been timed yet; the cache path leaves it unchanged.
     */
    private var costTime: Long = -1L


    private fun sendStartEvent(request: com.netease.live.login.meta.SMSLoginRequest) {
        SwitchableLogger.onTaskCompleted(TaskCallback.TaskCallbackParam("start", getName(), PageState().apply {
            title = request.type
            content = request.countryCode + request.phoneNumber
        }))
    }

    /**
     * enabled records whether the account came from the cache; the cache path passes a cost of 0.
     */
    private fun sendSuccessEvent(
        request: com.netease.live.login.meta.SMSLoginRequest,
        ursAccount: URSAccount,
        costTime: Long,
        reuseUrsToken: Boolean
    ) {
        SwitchableLogger.onTaskCompleted(TaskCallback.TaskCallbackParam("success", getName(), PageState().apply {
            title = request.type
            content = request.countryCode + request.phoneNumber
            timestamp = costTime
            enabled = reuseUrsToken
        }))
    }

    /**
     * Same title and content as the start event, plus page for the SDK code and label, token and
     * timestamp for the message, detail text and elapsed milliseconds. runTask passes the same
     * message as both label and token.
     */
    private fun sendFailEvent(
        request: com.netease.live.login.meta.SMSLoginRequest,
        code: Int, msg: String,
        info: String, costTime: Long
    ) {
        SwitchableLogger.onTaskCompleted(TaskCallback.TaskCallbackParam("fail", getName(), PageState().apply {
            title = request.type
            content = request.countryCode + request.phoneNumber
            page = code
            label = msg
            token = info
            timestamp = costTime
        }))
    }

    override fun runTask(param: SMSLoginRequest, innerCallback: RequestCallback3<URSAccount>) {
        // Stored before anything else, so the request is in classData even when the cache path
        // returns early.
        classData?.put(SMSLoginRequest::class.java, param)
        val startTime = SystemClock.elapsedRealtime()
        sendStartEvent(param)
        // 如果开启URS token缓存，且token存在，则跳过登录接口的请求
        val tokenCache = config.ursTokenConfiguration
        // reuseAccount is consulted only when enableSMSLogin is set; if the flag is off or
        // reuseAccount returns null, the request goes to the SDK.
        val ursAccount: URSAccount? = if (config.ursTokenConfiguration.enableSMSLogin
        ) LoginUtils.reuseAccount(param) else null
        if (ursAccount != null) {
            reuseUrsToken = true
            // No SDK call and no timing happen here, so no appid is written to contextData and the
            // event reports 0 ms.
            sendSuccessEvent(param, ursAccount, 0L, true)
            innerCallback.success(ursAccount)
        } else {
            URSdk.customize(config.productName, object : URSAPICallback {
                override fun onSuccess(api: URSAPI?, response: Any?, extra: Any?) {
                    // appid is written as an empty string when reading the SDK config throws or
                    // yields null, so the key is set on every SDK response.
                    contextData?.put("appid", runCatching { URSdk.getConfig(config.productName).id }.getOrNull() ?: "")
                    costTime = SystemClock.elapsedRealtime() - startTime
                    // A response of another type ends with code 30003, and an account with a null
                    // or empty token ends with 30004. Both return before caching and before any
                    // success or fail event.
                    val account = response as? URSAccount
                    if (account == null) {
                        innerCallback.log(30003, ApplicationWrapper.getInstance().getString(StringResIds3.account_phone_login_internal_error))
                        return
                    } else if (account.token.isNullOrEmpty()) {
                        innerCallback.log(30004, ApplicationWrapper.getInstance().getString(StringResIds3.account_phone_login_internal_error))
                        return
                    }

                    //缓存UrsToken
                    LoginUtils.cacheAccount(param, account, tokenCache.reuseLimit, tokenCache.expireTime)
                    sendSuccessEvent(param, account, costTime, false)
                    innerCallback.success(account)
                }

                override fun onError(api: URSAPI?, type: Int, code: Int, msg: String?, description: Any?, extra: Any?) {
                    costTime = SystemClock.elapsedRealtime() - startTime
                    contextData?.put("appid", runCatching { URSdk.getConfig(config.productName).id }.getOrNull() ?: "")
                    // An empty entry in the phone-login error table falls back to the
                    // wrong-verification-code string.
                    val errorMsg = LoginErrorMessages.getPhoneLoginErrorMessage(code).takeIf {
                        it.isNotEmpty()
                    } ?: ApplicationWrapper.getInstance().getString(StringResIds3.account_sms_code_verification_wrong)

                    // Only the SDK error path updates the flags in this task; the success and
                    // cache paths leave them as they are.
                    PhoneLoginFlags.updateFailureFlags(code)

                    sendFailEvent(param, code, errorMsg, errorMsg, costTime)
                    innerCallback.log(code, errorMsg)
                }
            }).build().vertifySmsCode(param.countryCode, param.phoneNumber, param.smsCode)
        }
    }

    override fun getName(): String {
        return "PhoneUrsTokenTask"
    }

    override fun getKey(): String {
        // result is printed with toString, so a missing result shows as null.
        return "TaskName:${getName()} { paramIn: $param, paramOut: ${result?.toString()}, reuseUrsToken: $reuseUrsToken}, costTime: $costTime; 4404: ${PhoneLoginFlags.isFailedWith4404()}; 11003: ${PhoneLoginFlags.isFailedWith11003()}\t\n"
    }
}
