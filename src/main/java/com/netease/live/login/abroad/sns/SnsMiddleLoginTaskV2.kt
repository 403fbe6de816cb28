/*
 * Runs the same sns login flow as the OauthToken task, but starts from an OauthToken2 and uses a
 * single error-message mapping for every login type. The token goes to the middle-layer sns login
 * endpoint. A successful user is tagged with the login type and the provider's profile. An error
 * is reported with a normalised code and a message written back onto the result itself.
 */
package com.netease.live.login.abroad.sns

import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.MiddleUserLoginDataSource
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.MiddleThirdPartyProfile
import com.netease.live.login.meta.UrsInitConfig
import com.netease.live.login.meta.toSnsType
import unnamed.CoroutineContextHolder
import unnamed.LoginErrorMessages
import unnamed.OverseasLogger
import unnamed.RequestCallback3
import unnamed.Resource
import unnamed.describeResult

class SnsMiddleLoginTaskV2(
    private val scope: CoroutineContextHolder,
    private val config: UrsInitConfig,
    private val loginType: MiddleLoginType,
    private val thirdPartyProfileProvider: () -> MiddleThirdPartyProfile? =
        { null }
) : BaseLoginTask<OauthToken2, Resource<String, MiddleLoginUser>>(scope) {

    private val networkClient by lazy { MiddleUserLoginDataSource(scope, config) }

    override fun describe(): String {
        return "TaskName:${getName()} { paramIn: ${param?.toString()}, paramOut: ${result?.describeResult()}}\n"
    }

    override fun getName(): String = "SnsMiddleLoginTask2"

    override fun runTask(
        param: OauthToken2, innerCallback: RequestCallback3<Resource<String, MiddleLoginUser>>
    ) {
        // A null token is sent as an empty string.
        networkClient.snsLogin(
            param.token ?: "", loginType, loginType.toSnsType()
        ) {
            OverseasLogger.log(loginType.name + "MiddleTokenTask snsLogin code = " + it.code + ", status = " + it.status.name + ", result = " + it.data + ", trace:" + it.error?.stackTraceToString())
            if (it.isSuccess) {
                // Tagging happens before success is called, so the receiver already sees the type
                // and the profile.
                it.data?.apply {
                    threePartyLoginType = loginType
                    threePartyProfile = thirdPartyProfileProvider.invoke()
                }
                innerCallback.success(it)
            }
            if (it.isError) {
                // As in the OauthToken task, a code of 0 is replaced by one derived from the error
                // before the message is looked up.
                if (it.code == 0) {
                    it.code = LoginErrorMessages.getErrorCode(it.error)
                }
                // The message is stored on the Resource itself, so anything else holding this
                // result sees the mapped text, and getQuickLoginErrorMessage is used whatever the
                // loginType is.
                it.msg = LoginErrorMessages.getQuickLoginErrorMessage(it.code)
                innerCallback.logError(it.code, it.msg ?: "", it.error)
            }
        }
    }

}
