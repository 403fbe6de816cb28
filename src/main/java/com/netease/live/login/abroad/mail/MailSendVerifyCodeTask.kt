/*
 * Asks URS to send a verification code to a mail address, the code that MailLoginTask later logs
 * in with. It builds a URS API customized for the configured product, sets the request language
 * and sends the code. Both URS outcomes are logged and then mapped to the task callback.
 */
package com.netease.live.login.abroad.mail

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.meta.MailLoginRequest
import com.netease.live.login.meta.MiddleLoginUser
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

internal class MailSendVerifyCodeTask(
    private val config: UrsInitConfig,
    scope: CoroutineContextHolder,
) : BaseLoginTask<MailLoginRequest, Resource<String, MiddleLoginUser>>(scope) {
    override fun runTask(
        param: MailLoginRequest,
        innerCallback: RequestCallback3<Resource<String, MiddleLoginUser>>,
    ) {
        URSdk
            .customize(
                config.productName,
                object : URSAPICallback {
                    override fun onError(
                        api: URSAPI?,
                        type: Int,
                        code: Int,
                        msg: String?,
                        description: Any?,
                        extra: Any?,
                    ) {
                        // Logs every raw URS error field, since the callback below receives only
                        // the code and a derived message.
                        OverseasLogger.log(
                            "MailVerifyCodeTask " + "ursSdk onError: p0 = ${api?.name}, p1 = $type, " +
                                "code = $code, p3 = $msg, p4 = $description, p5 = $extra",
                        )
                        // This is the same lookup as in the login task, but the fallback is the
                        // send-failed text, so unmapped codes read as a failed send.
                        val message =
                            LoginErrorMessages.getMailErrorMessage(code)
                                .takeIf { it.isNotEmpty() }
                                ?: ApplicationWrapper.getInstance()
                                    .getString(StringResIds3.account_mail_code_send_failed)
                        innerCallback.log(code, message)
                    }

                    override fun onSuccess(
                        api: URSAPI?,
                        response: Any?,
                        extra: Any?,
                    ) {
                        OverseasLogger.log(
                            "MailVerifyCodeTask " + "ursSdk onSuccess p0 = ${api?.name}, p1 = $response, p2 = $extra",
                        )
                        // The response is not inspected: any URS success yields a SUCCESS Resource
                        // holding an empty string and no user.
                        innerCallback.success(
                            Resource(ResourceStatus.SUCCESS, ""),
                        )
                    }
                },
            ).build()
            .apply { setLanguage(param.mailLanguage) }
            .sendMailVerifyCode(param.mailAddress)
    }

    override fun getName(): String = "MailSendVerifyCodeTask"
}
