/*
 * Runs the quick-login request as a login task. A lazily built data source calls
 * AccountApi.quickLogin through a Retrofit client. runTask loads that source once and passes the
 * result to the callback: URS token and ssn become an OauthToken2 on success. On error, a message
 * and a code are filled in from LoginErrorMessages.
 */
package com.netease.bae.user.page.quicklogin

import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.bind.AccountApi
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.sns.OauthToken2
import com.netease.live.login.meta.UrsInitConfig
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import unnamed.LoginErrorMessages
import unnamed.RequestCallback3

internal class FetchQuickUrsTokenTask(
    scope: CoroutineScope,
    private val config: UrsInitConfig
) : BaseLoginTask<String, OauthToken2>(scope) {

    /**
     * The String key is ignored. If the app Retrofit's call factory is an OkHttpClient, it is
     * copied with the URS_APPID interceptor added. Otherwise the quick Retrofit is tried, and if
     * that throws, the plain app Retrofit is used.
     */
    private val source by DataSourceFactory.lazyDataSource(scope) { _: String ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        ((retrofit.callFactory() as? OkHttpClient)?.let { okHttpClient ->
            val builder = okHttpClient.newBuilder()
            // Index 0 runs this interceptor before the existing application interceptors, so the
            // cookie is fixed before they see the request.
            builder.interceptors().add(0, URSAppIdReparationInterceptor(config))
            val newOkHttpClient = builder.build()
            retrofit.newBuilder()
                .callFactory(newOkHttpClient)
                .build().create(AccountApi::class.java)
        } ?: runCatching {
            RetrofitFactory.getQuickRetrofit().create(
                retrofit,
                AccountApi::class.java
            )
        }.getOrElse {
            retrofit.create(AccountApi::class.java)
        }).quickLogin()
    }

    override fun getName(): String = "FetchQuickUrsTokenTask"

    override fun runTask(
        param: String,
        innerCallback: RequestCallback3<OauthToken2>
    ) {
        // The task param is unused and the key is always empty. once = true detaches the observer
        // after the first result.
        source.load("")
            .observeForeverDefault(once = true, reportError = false, onError = {
                if (it != null) {
                    // Code 0 means no code arrived with the error, so one is derived from the
                    // throwable.
                    if (it.code == 0) {
                        it.code = LoginErrorMessages.getErrorCode(it.error)
                    }
                    it.msg = LoginErrorMessages.getQuickLoginErrorMessage(it.code)
                    innerCallback.logError(it.code, it.msg.orEmpty(), it.error)
                }
            }) { _, data ->
                innerCallback.success(OauthToken2(data.ursToken.orEmpty(), data.ssn.orEmpty()))
            }
    }
}
