/*
 * Logs in to URS with a mail address and verification code. runTask builds a URS API customized
 * for the configured product, sets the request language and starts the login. The result arrives
 * later in the URSAPICallback. Errors become a user-facing message, and a success is passed on
 * only when URS returns an account with a non-empty token.
 */
package com.netease.live.login.abroad.mail

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.meta.MailLoginRequest
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.URSdk
import com.netease.loginapi.expose.URSAPI
import com.netease.loginapi.expose.URSAPICallback
import com.netease.loginapi.expose.vo.URSAccount
import unnamed.CoroutineContextHolder
import unnamed.LoginErrorMessages
import unnamed.RequestCallback3
import unnamed.StringResIds3

internal class MailLoginTask(
    private val config: UrsInitConfig,
    scope: CoroutineContextHolder,
) : BaseLoginTask<MailLoginRequest, URSAccount>(scope) {
    override fun runTask(
        param: MailLoginRequest,
        innerCallback: RequestCallback3<URSAccount>,
    ) {
        // Each run builds a new API instance, and the callback object is attached before build so
        // it receives this call's outcome.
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
                        // Records the URS app id of the configured product in the report data
                        contextData?.let {
                            // If looking up the product config throws, including dereferencing a
                            // null result, the app id is recorded as an empty string.
                            it["appid"] =
                                runCatching { URSdk.getConfig(config.productName).id }.getOrNull()
                                    ?: ""
                        }
                        // A code-specific mail message is preferred. When the lookup gives an
                        // empty string, the wrong-verification-code text is used, so any unmapped
                        // error code is shown to the user as a wrong code.
                        val message =
                            LoginErrorMessages.getMailErrorMessage(code)
                                .takeIf { it.isNotEmpty() }
                                ?: ApplicationWrapper.getInstance()
                                    .getString(StringResIds3.account_mail_code_verification_wrong)
                        innerCallback.log(code, message)
                    }

                    override fun onSuccess(
                        api: URSAPI?,
                        response: Any?,
                        extra: Any?,
                    ) {
                        // Records the URS app id of the configured product in the report data
                        contextData?.let {
                            it["appid"] =
                                runCatching { URSdk.getConfig(config.productName).id }.getOrNull()
                                    ?: ""
                        }
                        val account = response as? URSAccount
                        // A response that is not a URSAccount fails with 30003, and an account
                        // without a token fails with 30004. Both show the same internal-error
                        // text, so only the code tells them apart.
                        if (account == null) {
                            innerCallback.log(
                                30003,
                                ApplicationWrapper.getInstance()
                                    .getString(StringResIds3.account_mail_login_internal_error),
                            )
                        } else if (account.token.isNullOrEmpty()) {
                            innerCallback.log(
                                30004,
                                ApplicationWrapper.getInstance()
                                    .getString(StringResIds3.account_mail_login_internal_error),
                            )
                        } else {
                            innerCallback.success(account)
                        }
                    }
                },
            ).build()
            .apply {
                // The language is set on the built API before the login call, so it applies to
                // this request.
                setLanguage(param.mailLanguage)
            }.loginByMailVerifyCode(param.mailAddress, param.mailVerificationCode)
    }

    override fun getName(): String = "MailLoginTask"
}
