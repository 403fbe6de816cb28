/*
 * Exchanges an OAuth token for a middle-layer user by calling the sns login endpoint for one
 * third-party login type, then reports the outcome through the task callback. On success the
 * returned user is tagged with the login type and with a profile from the supplied provider before
 * it is passed on. On error the code is normalised and turned into a message specific to the
 * provider. The network client is built lazily from the scope and config on first use.
 */
package com.netease.live.login.abroad.sns

import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.MiddleUserLoginDataSource
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.MiddleThirdPartyProfile
import com.netease.live.login.meta.UrsInitConfig
import com.netease.live.login.meta.toSnsType
import com.netease.loginapi.expose.OauthToken
import unnamed.CoroutineContextHolder
import unnamed.LoginErrorMessages
import unnamed.OverseasLogger
import unnamed.RequestCallback3
import unnamed.Resource
import unnamed.StringResIds
import unnamed.describeResult

class SnsMiddleLoginTask(
    private val scope: CoroutineContextHolder,
    private val config: UrsInitConfig,
    private val loginType: MiddleLoginType,
    private val thirdPartyProfileProvider: () -> MiddleThirdPartyProfile? =
        { null }
) : BaseLoginTask<OauthToken, Resource<String, MiddleLoginUser>>(scope) {

    private val networkClient by lazy { MiddleUserLoginDataSource(scope, config) }

    override fun describe(): String {
        return "TaskName:${getName()} { paramIn: ${param?.toString()}, paramOut: ${result?.describeResult()}}\n"
    }

    override fun getName(): String = "SnsMiddleLoginTask"

    override fun runTask(
        param: OauthToken, innerCallback: RequestCallback3<Resource<String, MiddleLoginUser>>
    ) {
        // A null token is sent as an empty string, and the login type is sent both as itself and
        // as converted by toSnsType.
        networkClient.snsLogin(
            param.getToken() ?: "", loginType, loginType.toSnsType()
        ) {
            OverseasLogger.log(loginType.name + "MiddleTokenTask snsLogin code = " + it.code + ", status = " + it.status.name + ", result = " + it.data + ", trace = " + it.error?.stackTraceToString())
            // Success and error are tested separately, so each flag that is set triggers its own
            // callback; when data is null the resource is still reported through success,
            // untagged.
            if (it.isSuccess) {
                it.data?.apply {
                    threePartyLoginType = loginType
                    // The provider runs when the result arrives, not at construction, so it can
                    // return a profile gathered after the task was built; the default provider
                    // returns null.
                    threePartyProfile = thirdPartyProfileProvider.invoke()
                }
                innerCallback.success(it)
            }
            if (it.isError) {
                // A zero code is replaced by one derived from the error before the message lookup,
                // so a Twitter failure arriving with code 0 reaches getTwitterErrorMessage with
                // the derived code.
                if (it.code == 0) {
                    it.code = LoginErrorMessages.getErrorCode(it.error)
                }
                val msg = when (loginType) {
                    MiddleLoginType.Google -> LoginErrorMessages.getGoogleLoginErrorMessage(it.code)
                    MiddleLoginType.Facebook -> LoginErrorMessages.getFacebookErrorMessage(it.code)
                    MiddleLoginType.Twitter -> LoginErrorMessages.getTwitterErrorMessage(it.code)
                    MiddleLoginType.SNAPCHAT,
                    -> LoginErrorMessages.getSnapchatErrorMessage(it.code)
                    else -> {
                        LoginErrorMessages.getMessageWithCode(StringResIds.liveLogin_commonUrsAntiCheat, it.code)
                    }
                }
                innerCallback.logError(it.code, msg, it.error)
            }
        }
    }

}
