/*
 * Finishes a Facebook old-account bind. When the request's needBind is set, it sends the old user
 * id plus the URS token's token and username to FBLogin.rebind, and on success returns the
 * request's own URS token. Otherwise it returns that token straight away. The FBLogin service and
 * the data source are built lazily, so nothing is created until the first bind.
 */
package com.netease.bae.user.page.heatupfb.tasks

import androidx.compose.runtime.internal.StabilityInferred
import com.netease.bae.user.page.heatupfb.FBLogin
import com.netease.cloudmusic.datasource.DataSourceResult
import com.netease.cloudmusic.datasource.dataSourceOf
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.URSAppIdInterceptor
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.expose.OauthToken
import okhttp3.OkHttpClient
import unnamed.CoroutineContextHolder
import unnamed.DataEventType
import unnamed.FBOldBindRequest
import unnamed.RequestCallback3
import unnamed.ServiceFacade
import unnamed.LoginErrorMessages

@StabilityInferred(parameters = 0)
internal class BindOldUserTask(
    private val scope: CoroutineContextHolder,
    val ursConfig: UrsInitConfig
) : BaseLoginTask<FBOldBindRequest, OauthToken>(scope) {
    override fun getName(): String = "BindOldUserTask"

    // Prefer a client with the URS interceptor in front; otherwise use the shared Retrofit as is.
    private val loginLazy = lazy {
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        val client = retrofit.callFactory() as? OkHttpClient
        val apiSrv = client?.newBuilder()
            ?.apply {
                // Index 0 puts the URS interceptor ahead of every interceptor copied from the
                // shared client, so it sees each rebind request first.
                interceptors().add(0, URSAppIdInterceptor(ursConfig))
            }
            ?.build()?.let { client ->
                retrofit.newBuilder().callFactory(client).build().create(FBLogin::class.java)
            }

        // apiSrv is null when the call factory is not an OkHttpClient, and then the interceptor is
        // not added.
        apiSrv ?: retrofit.create(FBLogin::class.java)
    }
    private val loginApi: FBLogin
        get() = loginLazy.value

    /**
     * A missing old user id, token or username is sent as an empty string. The response body is
     * typed Any and never read.
     */
    private val sourceLazy = dataSourceOf(scope) { t: FBOldBindRequest ->
        loginApi.rebind(t.oldUserId ?: "", t.ursToken?.token ?: "", t.ursToken?.username ?: "")
    }
    private val source: DataSourceResult<FBOldBindRequest, Any>
        get() = sourceLazy.value

    override fun runTask(param: FBOldBindRequest, innerCallback: RequestCallback3<OauthToken>) {
        if (param.needBind) {
            // Only SUCCESS and ERROR events reach innerCallback; other statuses are ignored.
            source(param).observeForever {
                when (it.status) {
                    DataEventType.SUCCESS -> {
                        val ursToken = param.ursToken
                        ursToken?.let {
                            innerCallback.success(ursToken)
                        } ?: run {
                            // A successful rebind with no URS token reports through log with the
                            // event's code instead of success.
                            innerCallback.log(it.code, it.msg ?: "")
                        }
                    }
                    DataEventType.ERROR -> {
                        // A zero code means the event carries none, so the code is taken from the
                        // error. The message is then always replaced by the Facebook text for the
                        // final code, discarding any server message.
                        if (it.code == 0) {
                            it.code = LoginErrorMessages.getErrorCode(it.error)
                        }
                        it.msg = LoginErrorMessages.getFacebookErrorMessage(it.code)
                        innerCallback.logError(it.code, it.msg ?: "", it.error)
                    }
                    else -> {}
                }
            }
        } else {
            param.ursToken?.let {
                innerCallback.success(it)
            } ?: let {
                // No bind requested and no token to return is reported as code -500 with an empty
                // message.
                innerCallback.log(-500, "")
            }
        }
    }
}
