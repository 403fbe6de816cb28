/*
 * Runs the sns login for a URSAccount, sending its token with the login type to the middle-layer
 * endpoint. Successful users are tagged with the login type and the provider's profile before the
 * callback's success. Failures are reported with a message that getErrorMessage builds from the
 * error, using the application instance as context. Unlike the OauthToken tasks, a zero code is
 * passed on unchanged and no per-provider message is chosen.
 */
package com.netease.live.login.abroad.sns

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.MiddleUserLoginDataSource
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.MiddleThirdPartyProfile
import com.netease.live.login.meta.UrsInitConfig
import com.netease.live.login.meta.toSnsType
import com.netease.loginapi.expose.vo.URSAccount
import unnamed.CoroutineContextHolder
import unnamed.OverseasLogger
import unnamed.RequestCallback3
import unnamed.Resource
import unnamed.describeResult
import unnamed.getErrorMessage

class SnsMiddleUrsAccountLoginTask(
        private val scope: CoroutineContextHolder,
        private val config: UrsInitConfig,
        private val loginType: MiddleLoginType,
        private val thirdPartyProfileProvider: () -> MiddleThirdPartyProfile? =
                { null }
) : BaseLoginTask<URSAccount, Resource<String, MiddleLoginUser>>(scope) {

    private val networkClient by lazy { MiddleUserLoginDataSource(scope, config) }

    override fun describe(): String {
        return "TaskName:${getName()} { paramIn: ${param?.toString()}, paramOut: ${result?.describeResult()}}\n"
    }

    override fun getName(): String = "SnsMiddleUrsAccountLoginTask"

    override fun runTask(
            param: URSAccount, innerCallback: RequestCallback3<Resource<String, MiddleLoginUser>>
    ) {
        // A null token is sent as an empty string.
        networkClient.snsLogin(
                param.getToken() ?: "", loginType, loginType.toSnsType()
        ) {
            // Only code, status and data are logged here; the error's stack trace is left out.
            OverseasLogger.log(loginType.name + "UrsAccountTask snsLogin code = " + it.code + ", status = " + it.status.name + ", result = " + it.data.toString())
            if (it.isSuccess) {
                it.data?.apply {
                    threePartyLoginType = loginType
                    // The provider is called once for each successful result whose data is not
                    // null.
                    threePartyProfile = thirdPartyProfileProvider.invoke()
                }
                innerCallback.success(it)
            }
            if (it.isError) {
                // For example, if getErrorMessage returns an empty string and the server msg is
                // null, logError receives an empty message together with the raw code.
                val msg = getErrorMessage(
                        it.error,
                        ApplicationWrapper.getInstance())
                // an empty message falls back to the server message
                innerCallback.logError(it.code, msg.takeIf { s -> s.isNotEmpty() } ?: it.msg ?: "", it.error)
            }
        }
    }

}
