/*
 * Unlinks a third-party account by wrapping an OAuth token in an SnsToken, serialising it to JSON
 * with fastjson, and sending it to the middle-layer unbind endpoint. On success the raw result is
 * forwarded unchanged. On error the message comes from getErrorMessage, with the server message as
 * the fallback.
 */
package com.netease.live.login.abroad.sns

import com.alibaba.fastjson.JSON
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.MiddleUserLoginDataSource
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.SnsToken
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.expose.OauthToken
import unnamed.CoroutineContextHolder
import unnamed.OverseasLogger
import unnamed.RequestCallback3
import unnamed.Resource
import unnamed.describeResult
import unnamed.getErrorMessage

class SnsUnbindTask(
    scope: CoroutineContextHolder,
    private val config: UrsInitConfig,
    private val loginType: MiddleLoginType
) : BaseLoginTask<OauthToken, Resource<String, Any>>(scope) {

    private val networkClient by lazy { MiddleUserLoginDataSource(scope, config) }

    override fun describe(): String {
        return "TaskName:${getName()} { paramIn: ${param?.toString()}, paramOut: ${result?.describeResult()}}\n"
    }

    override fun getName(): String = "SnsUnbindTask"

    override fun runTask(param: OauthToken, innerCallback: RequestCallback3<Resource<String, Any>>) {
        // only the third argument carries the token
        val token = SnsToken(
            "",
            "",
            param.getToken() ?: "",
            "",
            ""
        )

        // The JSON text and token.ursToken are sent together to unbindSNS, along with the login
        // type.
        val snsTokenStr = JSON.toJSONString(token)
        networkClient.unbindSNS(snsTokenStr, token.ursToken, loginType) {
            OverseasLogger.log(loginType.name + "UnbindTask unbindSNS code = " + it.code + ", status = " + it.status.name + ", result = " + it.data)
            // Success forwards the Resource untouched, and its data, typed as Any, is not
            // inspected.
            if (it.isSuccess) {
                innerCallback.success(it)
            }

            if (it.isError) {
                val msg = getErrorMessage(
                    it.error,
                    ApplicationWrapper.getInstance())
                // an empty message falls back to the server message
                innerCallback.logError(it.code, msg.takeIf { s -> s.isNotEmpty() } ?: it.msg ?: "", it.error)
            }
        }

    }
}
