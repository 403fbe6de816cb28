/*
 * Looks up the legacy accounts linked to a URS login. It sends the OauthToken's username to
 * FBLogin.userList, stamps that token onto the returned FBUserInfo, and passes the object on as
 * the result. Its output type is the input of SelectOldUserTask, which reads the token back from
 * ursToken.
 */
package com.netease.bae.user.page.heatupfb.tasks

import androidx.compose.runtime.internal.StabilityInferred
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.page.heatupfb.FBLogin
import com.netease.bae.user.page.heatupfb.FBUserInfo
import com.netease.cloudmusic.datasource.DataSourceResult
import com.netease.cloudmusic.datasource.dataSourceOf
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.loginapi.expose.OauthToken
import unnamed.CoroutineContextHolder
import unnamed.DataEventType
import unnamed.RequestCallback3
import unnamed.LoginErrorMessages

@StabilityInferred(parameters = 0)
internal class FacebookOldUserQueryTask(private val scope: CoroutineContextHolder) :
    BaseLoginTask<OauthToken, FBUserInfo>(scope) {

    override fun getName(): String = "FacebookOldUserQueryTask"

    // Falls back to a plain Retrofit service when the factory fails to create one.
    private val loginLazy = lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()

        kotlin.runCatching {
            // Any exception from the quick factory is swallowed, and the app Retrofit then creates
            // the service directly.
            RetrofitFactory.getQuickRetrofit().create(retrofit, FBLogin::class.java)
        }.getOrElse {
            retrofit.create(FBLogin::class.java)
        }
    }

    private val loginApi: FBLogin
        get() = loginLazy.value

    /**
     * The request key is the username string alone; the rest of the token is not sent.
     */
    private val sourceLazy = dataSourceOf(scope) { t: String ->
        loginApi.userList(t)
    }

    private val userSource: DataSourceResult<String, FBUserInfo>
        get() = sourceLazy.value

    override fun runTask(param: OauthToken, innerCallback: RequestCallback3<FBUserInfo>) {
        userSource(param.username).observeForever {
            when (it.status) {
                DataEventType.SUCCESS -> {
                    val t = it.data

                    // The token is attached before success is called, so the receiver gets
                    // FBUserInfo with ursToken already set.
                    t?.ursToken = param
                    t?.let(innerCallback::success) ?: run {
                        // A success with no data is reported as error 50001. runCatching keeps an
                        // exception thrown by logError inside the observer.
                        kotlin.runCatching {
                            innerCallback.logError(50001, it.msg ?: "", it.error)
                        }
                    }
                }
                DataEventType.ERROR -> {
                    // Same mapping as in BindOldUserTask: a zero code is derived from the error,
                    // then the message is replaced by the Facebook text for that code.
                    if (it.code == 0) {
                        it.code = LoginErrorMessages.getErrorCode(it.error)
                    }
                    it.msg = LoginErrorMessages.getFacebookErrorMessage(it.code)
                    innerCallback.logError(it.code, it.msg ?: "", it.error)
                }
                else -> {}
            }
        }
    }
}
