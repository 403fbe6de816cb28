/*
 * Binds a social account from an OauthToken. It follows the same flow as SnsBaseTask.runTask but
 * extends BaseLoginTask directly. The token goes into an SnsToken, which fastjson serializes and
 * bindSNS sends together with that SnsToken's ursToken. Each result is logged. Successes go to
 * success. Errors go to logFormatted with the code, a message, the raw token and the throwable.
 */
package com.netease.live.login.abroad.sns

import com.alibaba.fastjson.JSON
import unnamed.describeResult
import unnamed.getErrorMessage
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.MiddleUserLoginDataSource
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.SnsToken
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.expose.OauthToken
import kotlinx.coroutines.CoroutineScope
import unnamed.OverseasLogger
import unnamed.RequestCallback3
import unnamed.Resource

class SnsBindTask(
    scope: CoroutineScope,
    private val config: UrsInitConfig,
    private val loginType: MiddleLoginType,
) : BaseLoginTask<OauthToken, Resource<String, Any>>(scope) {

    private val networkClient by lazy { MiddleUserLoginDataSource(scope, config) }

    override fun runTask(param: OauthToken, innerCallback: RequestCallback3<Resource<String, Any>>) {
        // The token fills the third constructor argument and every other argument is an empty
        // string.
        val snsToken = SnsToken(
            "",
            "",
            param.token.orEmpty(),
            "",
            "",
        )

        val snsJsonString = JSON.toJSONString(snsToken)
        // The URS token is read back from the SnsToken just built, not taken from param.
        networkClient.bindSNS(snsJsonString, snsToken.ursToken, loginType) { result ->
            OverseasLogger.log(
                "${loginType.name}BindTask bindSNS code = ${result.code}, status = ${result.status.name}, result = ${result.data}",
            )
            if (result.isSuccess) {
                innerCallback.success(result)
            }
            if (result.isError) {
                // The localized error text wins if it is non-empty; otherwise the server msg is
                // used, or "" when that is null.
                val errorMessage = getErrorMessage(result.error, ApplicationWrapper.getInstance())
                    .takeIf { it.isNotEmpty() }
                    ?: result.msg.orEmpty()
                innerCallback.logFormatted(
                    result.code,
                    errorMessage,
                    param.token,
                    result.error
                )
            }
        }
    }

    /**
     * This name appears in describe's output as "TaskName:SnsBindTask".
     */
    override fun getName(): String = "SnsBindTask"

    override fun describe(): String {
        val paramInStr = param?.toString()
        val resultOutStr = result?.let { it.describeResult() }
        return "TaskName:${getName()} { paramIn: $paramInStr, paramOut: $resultOutStr}\n"
    }
}
