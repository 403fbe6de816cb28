/*
 * Asks the URS SDK, customized for config.productName, to send an SMS verification code to the
 * request's country code and phone number, and maps the SDK callback onto the task callback. On
 * success the SDK response and extra values are only logged, and the task reports a SUCCESS
 * Resource. On error the SDK code is turned into a user-facing message. getKey formats a log
 * summary that includes the PhoneLoginFlags checks, though this task never updates those flags.
 */
package com.netease.live.login.abroad.phone

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.SMSLoginRequest
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.URSdk
import com.netease.loginapi.expose.URSAPI
import com.netease.loginapi.expose.URSAPICallback
import unnamed.CoroutineContextHolder
import unnamed.LoginErrorMessages
import unnamed.OverseasLogger
import unnamed.RequestCallback3
import unnamed.Resource
import unnamed.ResourceStatus
import unnamed.StringResIds3
import unnamed.describeResult

class PhoneSmsCodeTask(private val config: UrsInitConfig, scope: CoroutineContextHolder) : BaseLoginTask<SMSLoginRequest, Resource<String, MiddleLoginUser>>(scope) {
    override fun runTask(param: SMSLoginRequest, innerCallback: RequestCallback3<Resource<String, MiddleLoginUser>>) {
        // The SDK instance is bound to config.productName, and the result arrives through this callback
        // rather than as a return value.
        URSdk.customize(config.productName, object : URSAPICallback {
            override fun onSuccess(api: URSAPI?, response: Any?, extra: Any?) {
                OverseasLogger.log("PhoneSMSCodeTask ursSdk onSuccess p0 = ${api?.name}, p1 = $response, p2 = $extra")
                // Nothing from the SDK response reaches the result; only the status is passed on.
                innerCallback.success(Resource(ResourceStatus.SUCCESS, ""))
            }

            override fun onError(api: URSAPI?, type: Int, code: Int, msg: String?, description: Any?, extra: Any?) {
                OverseasLogger.log("PhoneSMSCodeTask ursSdk onError: p0 = ${api?.name}, p1 = $type, code = $code, p3 = $msg, p4 = $description, p5 = $extra")
                // An empty string from the acquire-error table falls back to the generic
                // send-failed resource text; the raw SDK code is passed on unchanged.
                val errorMessage = LoginErrorMessages.getPhoneAcquireErrorMessage(code).takeIf {
                    it.isNotEmpty()
                } ?: ApplicationWrapper.getInstance().getString(StringResIds3.account_sms_code_send_failed)

                // No exception is attached here, unlike the data-source tasks that call logError.
                innerCallback.log(code, errorMessage)
            }
        }).build().aquireSmsCode(param.countryCode, param.phoneNumber)
    }

    override fun getName(): String {
        return "PhoneSMSCodeTask"
    }

    override fun getKey(): String {
        return "TaskName:${getName()} { paramIn: ${param}, paramOut: ${
            (result as? Resource<String, MiddleLoginUser>)?.describeResult()
        }}; 4404: ${PhoneLoginFlags.isFailedWith4404()}; 11003: ${PhoneLoginFlags.isFailedWith11003()}\t\n"
    }

}
