/*
 * Base class for tasks that bind a social account. A subclass turns its parameter into an SNS JSON
 * string and a URS token in extractCredentials. runTask sends these to bindSNS for the configured
 * login type and logs the result. It then forwards successes to innerCallback.success and errors
 * to innerCallback.logError. describe renders input and output for logs.
 */
package com.netease.live.login.abroad.sns

import com.netease.cloudmusic.common.ApplicationWrapper
import unnamed.describeResult
import unnamed.getErrorMessage
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.MiddleUserLoginDataSource
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.UrsInitConfig
import kotlinx.coroutines.CoroutineScope
import unnamed.OverseasLogger
import unnamed.RequestCallback3
import unnamed.Resource

abstract class SnsBaseTask<P : Any>(
    private val loginType: MiddleLoginType,
    config: UrsInitConfig,
    scope: CoroutineScope,
) : BaseLoginTask<P, Resource<String, Any>>(scope) {

    /**
     * Built lazily, so the data source is created only when runTask first uses it.
     */
    private val networkClient by lazy { MiddleUserLoginDataSource(scope, config) }

    /**
     * The pair order matters: the first value is sent as the SNS JSON and the second as the URS
     * token.
     */
    abstract fun extractCredentials(param: P): Pair<String, String>

    override fun runTask(param: P, innerCallback: RequestCallback3<Resource<String, Any>>) {
        val (snsJsonString, ursToken) = extractCredentials(param)
        
        networkClient.bindSNS(snsJsonString, ursToken, loginType) { result ->
            OverseasLogger.log(
                "${loginType.name}BindTask bindSNS code = ${result.code}, status = ${result.status.name}, result = ${result.data}",
            )
            // The success and error checks are independent; a result that is neither reaches
            // neither callback.
            if (result.isSuccess) {
                innerCallback.success(result)
            }
            if (result.isError) {
                // The localized error text is preferred; if it is empty, the server msg is used,
                // and a null msg becomes "".
                val errorMessage = getErrorMessage(result.error, ApplicationWrapper.getInstance())
                    .takeIf { it.isNotEmpty() }
                    ?: result.msg.orEmpty()
                innerCallback.logError(
                    level = result.code,
                    message = errorMessage,
                    throwable = result.error
                )
            }
        }
    }

    override fun describe(): String {
        val paramInStr = param?.toString()
        // With no result yet, the output reads "paramOut: null".
        val resultOutStr = result?.let { it.describeResult() }
        return "TaskName:${getName()} { paramIn: $paramInStr, paramOut: $resultOutStr}\n"
    }
}
