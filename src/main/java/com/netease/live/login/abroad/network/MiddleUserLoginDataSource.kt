/*
 * Offers the calls of MiddleLoginService (phone, SNS and anonymous login, binding, unbinding,
 * profile setup) as callback methods. Each public method wraps its arguments in a request class
 * and passes that request to loadData inside simpleLiveData, given the token, the map or an empty
 * string. It then routes the Resource it gets back through a private on...Result method to the
 * caller's resultObserver. Every request shares one MiddleLoginService, which is built lazily from
 * the app's Retrofit with URSAppIdInterceptor(config) added.
 */
package com.netease.live.login.abroad.network

import com.netease.cloudmusic.core.framework.datasource.ScopeDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.login.meta.AccountBindInfo
import com.netease.live.login.meta.InitBindPhoneMeta
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.UrsInitConfig
import okhttp3.OkHttpClient
import unnamed.CoroutineContextHolder
import unnamed.Resource
import unnamed.ServiceFacade

/**
 * config is read only when the service is first built, by URSAppIdInterceptor; scope goes to
 * ScopeDataSource.
 */
class MiddleUserLoginDataSource(scope: CoroutineContextHolder, private val config: UrsInitConfig) :
    ScopeDataSource(scope) {

    /**
     * Kotlin's default lazy is synchronized, so the service is built at most once even when two
     * requests start together, and only when a request first reads service.
     */
    private val serviceLazy: Lazy<MiddleLoginService> = lazy {
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        // Build the service on a copy of the shared client with URSAppIdInterceptor placed first;
        // fall back to the shared Retrofit when no OkHttpClient is available.
        val client = (retrofit.callFactory() as? OkHttpClient)?.run {
            newBuilder().run {
                // Index 0 puts URSAppIdInterceptor ahead of every application interceptor copied
                // from the shared client; only this builder's copy changes, so the shared client
                // is left as it was.
                interceptors().add(0, URSAppIdInterceptor(config))
                build()
            }
        }
        val clientService = client?.let {
            // Retrofit.newBuilder keeps the shared base URL and converters but routes calls
            // through the patched client.
            retrofit.newBuilder().callFactory(it).build().create(MiddleLoginService::class.java)
        }
        // In this fallback URSAppIdInterceptor is not applied.
        clientService ?: retrofit.create(MiddleLoginService::class.java)
    }

    /**
     * Internal so the request classes in this module can reach the service; each read goes through
     * serviceLazy.
     */
    internal val service: MiddleLoginService
        get() {
            return serviceLazy.value
        }

    fun initedBindPhone(
        ursToken: String,
        resultObserver: (el: Resource<String, InitBindPhoneMeta>) -> Unit
    ) {
        // ursToken is both the load key and the InitedBindPhoneRequest argument; the request sends
        // its constructor copy.
        simpleLiveData(ursToken) {
            loadData(it, InitedBindPhoneRequest(this@MiddleUserLoginDataSource, ursToken))
        }.observeForeverOnce {
            onInitedBindPhoneResult(resultObserver, it)
        }
    }

    fun initProfile(
        map: Map<String, Any>,
        resultObserver: (el: Resource<Map<String, Any>, Any>) -> Unit
    ) {
        simpleLiveData(map) {
            // The explicit type arguments set the key to Map<String, Any> and the data to Any,
            // which matches InitProfileRequest.
            loadData<Map<String, Any>, Any>(it, InitProfileRequest(this@MiddleUserLoginDataSource, map))
        }.observeForeverOnce {
            onInitProfileResult(resultObserver, it)
        }
    }

    fun bindInfo(resultObserver: (el: Resource<String, List<AccountBindInfo>>) -> Unit) {
        // BindInfoRequest ignores the key, so the empty string has no effect on the service call.
        simpleLiveData("") {
            loadData(it, BindInfoRequest(this@MiddleUserLoginDataSource))
        }.observeForeverOnce {
            onBindInfoResult(resultObserver, it)

        }
    }

    fun anonymousLogin(resultObserver: (el: Resource<String, MiddleLoginUser>) -> Unit) {
        simpleLiveData("") {
            loadData(it, AnonymousLoginRequest(this@MiddleUserLoginDataSource))
        }.observeForeverOnce {
            onAnonymousLoginResult(resultObserver, it)
        }
    }

    fun unbindSNS(
        tokenJsonStr: String,
        token: String,
        type: MiddleLoginType,
        resultObserver: (el: Resource<String, Any>) -> Unit
    ) {
        simpleLiveData(token) {
            // UnbindSnsRequest gets the same three values that bindSNS gives BindSnsRequest; only
            // the service method differs.
            loadData(token, UnbindSnsRequest(this@MiddleUserLoginDataSource, tokenJsonStr, token, type))
        }.observeForeverOnce {
            onUnbindSnsResult(resultObserver, it)
        }
    }

    fun snsLogin(
        ursToken: String,
        type: MiddleLoginType,
        flag: Boolean,
        resultObserver: (el: Resource<String, MiddleLoginUser>) -> Unit
    ) {
        simpleLiveData(ursToken) {
            // type and flag go only to SnsLoginRequest, and the load key is ursToken alone.
            loadData(ursToken, SnsLoginRequest(this@MiddleUserLoginDataSource, type, ursToken, flag))
        }.observeForeverOnce {
            onSnsLoginResult(resultObserver, it)
        }
    }

    fun snsBindPhoneAndLogin(
        token: String,
        resultObserver: (el: Resource<String, MiddleLoginUser>) -> Unit
    ) {
        simpleLiveData(token) {
            loadData(token, SnsBindPhoneAndLoginRequest(this@MiddleUserLoginDataSource, token))
        }.observeForeverOnce {
            onSnsBindPhoneAndLoginResult(resultObserver, it)
        }
    }

    fun phoneLogin(
        ursToken: String,
        resultObserver: (el: Resource<String, MiddleLoginUser>) -> Unit
    ) {
        simpleLiveData(ursToken) {
            // PhoneLoginRequest fixes the login type to Phone, so this method takes no type
            // parameter.
            loadData(ursToken, PhoneLoginRequest(this@MiddleUserLoginDataSource, ursToken))
        }.observeForeverOnce {
            onPhoneLoginResult(resultObserver, it)
        }
    }

    /**
     * None of the on...Result methods maps or filters anything, so the caller gets the Resource
     * exactly as loadData produced it.
     */
    private fun onInitedBindPhoneResult(resultObserver: (el: Resource<String, InitBindPhoneMeta>) -> Unit, it: Resource<String, InitBindPhoneMeta>) {
        resultObserver(it)
    }

    private fun onInitProfileResult(resultObserver: (el: Resource<Map<String, Any>, Any>) -> Unit, it: Resource<Map<String, Any>, Any>) {
        resultObserver(it)
    }

    private fun onBindInfoResult(resultObserver: (el: Resource<String, List<AccountBindInfo>>) -> Unit, it: Resource<String, List<AccountBindInfo>>) {
        resultObserver(it)
    }

    private fun onAnonymousLoginResult(resultObserver: (el: Resource<String, MiddleLoginUser>) -> Unit, it: Resource<String, MiddleLoginUser>) {
        resultObserver(it)
    }

    private fun onUnbindSnsResult(resultObserver: (el: Resource<String, Any>) -> Unit, it: Resource<String, Any>) {
        resultObserver(it)
    }

    private fun onSnsLoginResult(resultObserver: (el: Resource<String, MiddleLoginUser>) -> Unit, it: Resource<String, MiddleLoginUser>) {
        resultObserver(it)
    }

    private fun onSnsBindPhoneAndLoginResult(resultObserver: (el: Resource<String, MiddleLoginUser>) -> Unit, it: Resource<String, MiddleLoginUser>) {
        resultObserver(it)
    }

    private fun onPhoneLoginResult(resultObserver: (el: Resource<String, MiddleLoginUser>) -> Unit, it: Resource<String, MiddleLoginUser>) {
        resultObserver(it)
    }

    fun bindSNS(
        tokenJsonStr: String, token: String, type: MiddleLoginType,
        resultObserver: (el: Resource<String, Any>) -> Unit
    ) {
        simpleLiveData(token) {
            // The load key is token, not tokenJsonStr, but both are still sent by BindSnsRequest.
            loadData(token, BindSnsRequest(this@MiddleUserLoginDataSource, tokenJsonStr, token, type))
        }.observeForeverOnce {
            onBindSnsResult(resultObserver, it)
        }
    }

    fun bindPhone(
        tokenJsonStr: String,
        token: String,
        resultObserver: (el: Resource<String, MiddleLoginUser>) -> Unit
    ) {
        simpleLiveData(token) {
            loadData(token, BindPhoneRequest(this@MiddleUserLoginDataSource, tokenJsonStr, token))
        }.observeForeverOnce {
            onBindPhoneResult(resultObserver, it)
        }
    }

    private fun onBindPhoneResult(
        resultObserver: (el: Resource<String, MiddleLoginUser>) -> Unit,
        it: Resource<String, MiddleLoginUser>
    ) {
        resultObserver(it)
    }

    private fun onBindSnsResult(
        resultObserver: (el: Resource<String, Any>) -> Unit,
        it: Resource<String, Any>
    ) {
        resultObserver(it)
    }

}
