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
                        p0: URSAPI?,
                        p1: Int,
                        code: Int,
                        p3: String?,
                        p4: Any?,
                        p5: Any?,
                    ) {
                        OverseasLogger.log(
                            "MailVerifyCodeTask " + "ursSdk onError: p0 = ${p0?.name}, p1 = $p1, " +
                                "code = $code, p3 = $p3, p4 = $p4, p5 = $p5",
                        )
                        // An empty message for this error code falls back to the generic
                        // send-failed text.
                        val s =
                            LoginErrorMessages.getMailErrorMessage(code)
                                .takeIf { it.isNotEmpty() }
                                ?: ApplicationWrapper.getInstance()
                                    .getString(StringResIds3.account_mail_code_send_failed)
                        innerCallback.log(code, s)
                    }

                    override fun onSuccess(
                        p0: URSAPI?,
                        p1: Any?,
                        p2: Any?,
                    ) {
                        // The SDK payload is only logged here and is not passed on.
                        OverseasLogger.log(
                            "MailVerifyCodeTask " + "ursSdk onSuccess p0 = ${p0?.name}, p1 = $p1, p2 = $p2",
                        )
                        // A sent code produces no user, so success carries an empty string and
                        // null data.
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
