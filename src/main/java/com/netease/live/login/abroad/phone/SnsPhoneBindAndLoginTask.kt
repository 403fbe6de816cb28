/*
 * Sends a URS account token to MiddleUserLoginDataSource.snsBindPhoneAndLogin and forwards the
 * resulting Resource to the task callback. Unlike the phone login task, it publishes no events and
 * does not touch PhoneLoginFlags. getKey logs only input and result.
 */
package com.netease.live.login.abroad.phone

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.MiddleUserLoginDataSource
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.expose.vo.URSAccount
import unnamed.CoroutineContextHolder
import unnamed.RequestCallback3
import unnamed.Resource
import unnamed.describeResult
import unnamed.getErrorMessage

class SnsPhoneBindAndLoginTask(private val scope: CoroutineContextHolder, private val config: UrsInitConfig) : BaseLoginTask<URSAccount, Resource<String, MiddleLoginUser>>(scope) {
    private val api by lazy { MiddleUserLoginDataSource(scope, config) }
    override fun runTask(param: URSAccount, innerCallback: RequestCallback3<Resource<String, MiddleLoginUser>>) {
        api.snsBindPhoneAndLogin(param.token) {
            if (it.isSuccess) innerCallback.success(it)
            if (it.isError) {
                // Message precedence is text derived from the exception, then the server msg, then
                // an empty string. A failure with neither still reaches logError with its original
                // code.
                val errMsg = getErrorMessage(it.error, ApplicationWrapper.getInstance()).takeUnless { msg ->
                    msg.isNullOrEmpty()
                } ?: (it.msg ?: "")

                innerCallback.logError(it.code, errMsg, it.error)
            }
        }
    }

    override fun getName(): String {
        return "SNSPhoneBindAndLoginTask"
    }

    override fun getKey(): String {
        return "TaskName:${getName()} { paramIn: ${param}, paramOut: ${
            (result as? Resource<String, MiddleLoginUser>)?.describeResult()
        }}\n"
    }
}
