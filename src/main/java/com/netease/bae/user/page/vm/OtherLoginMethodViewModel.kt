/*
 * Drives the third-party login screen. FetchInfoEvent stores the fetched OtherLoginData in state.
 * LoginEvent starts a Facebook, Google or Snapchat sign-in through the ILiveLogin service, chosen
 * by account type. Each provider's callback wraps the sign-in result in a Resource whose
 * LoginParam names the provider. It then publishes that Resource on loginResult for the UI to
 * observe.
 */
package com.netease.bae.user.page.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.arch.BaseViewModel
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.bind.AccountApi
import com.netease.bae.user.i.meta.OtherLoginData
import com.netease.bae.user.meta.LoginParam
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.live.login.interfaces.ILiveLogin
import com.netease.live.login.meta.MiddleLoginUser
import unnamed.AuthEvent
import unnamed.OtherLoginMethodState
import unnamed.Resource
import unnamed.ServiceLocator
import unnamed.StatefulEffect

class OtherLoginMethodViewModel : BaseViewModel<OtherLoginMethodState, AuthEvent, StatefulEffect>() {

    // Falls back to the plain Retrofit service when the service creator fails
    private val accountApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, AccountApi::class.java)
        }.getOrElse { retrofit.create(AccountApi::class.java) }
    }

    /**
     * Data source whose fetch sends the given parameter map to accountOthers, running in
     * viewModelScope.
     */
    private val source = DataSourceFactory.create<Map<String, Any>, OtherLoginData>(viewModelScope) {
        accountApi.accountOthers(it)
    }

    /**
     * Nullable; when null, every login branch below does nothing because of the safe calls.
     */
    private val liveLogin: ILiveLogin? = ServiceLocator.getService(ILiveLogin::class.java)

    /**
     * Kept private so observers only get the read-only loginResult view.
     */
    private val loginResultMutable =
        MutableLiveData<Resource<LoginParam, MiddleLoginUser>>()

    val loginResult: LiveData<Resource<LoginParam, MiddleLoginUser>>
        get() = loginResultMutable

    /**
     * param2 becomes the first LoginParam field, or an empty string when null. The two middle
     * fields stay empty and the last names the provider. Status, data, error and msg pass through
     * unchanged. Setting value this way must happen on the main thread.
     */
    private val facebookCallback: (Resource<String, MiddleLoginUser>) -> Unit = {
        loginResultMutable.value = Resource(
            it.status,
            LoginParam(
                it.param2 ?: "",
                "",
                "",
                "facebook"
            ),
            it.data,
            it.error,
            msg = it.msg
        )
    }

    /**
     * Same mapping as facebookCallback, tagged "google".
     */
    private val googleCallback: (Resource<String, MiddleLoginUser>) -> Unit = {
        loginResultMutable.value = Resource(
            it.status,
            LoginParam(
                it.param2 ?: "",
                "",
                "",
                "google"
            ),
            it.data,
            it.error,
            msg = it.msg
        )
    }

    /**
     * Same mapping as facebookCallback, tagged "snapchat".
     */
    private val snapchatCallback: (Resource<String, MiddleLoginUser>) -> Unit = {
        loginResultMutable.value = Resource(
            it.status,
            LoginParam(
                it.param2 ?: "",
                "",
                "",
                "snapchat"
            ),
            it.data,
            it.error,
            msg = it.msg
        )
    }

    override fun handleEvent(event: AuthEvent) {
        when (event) {
            is AuthEvent.FetchInfoEvent -> {
                // A null payload leaves state untouched; otherwise only loginData is replaced
                // through copy.
                event.data?.let { data ->
                    setState { it.copy(loginData = data) }
                }
            }
            is AuthEvent.LoginEvent -> {
                // Account types other than 11, 12 and 116 fall to the empty else, so nothing is
                // posted to loginResult.
                when (event.accountType) {
                    // Facebook
                    11 -> {
                        liveLogin?.loginFacebook(
                            event.activity,
                            facebookCallback
                        )
                    }
                    // Google
                    12 -> {
                        liveLogin?.loginGoogle(
                            event.activity,
                            googleCallback
                        )
                    }
                    // Snapchat
                    116 -> {
                        liveLogin?.loginSnapchat(
                            event.activity,
                            snapchatCallback
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Starts from an empty OtherLoginData until a FetchInfoEvent supplies one.
     */
    override fun initialState(): OtherLoginMethodState {
        return OtherLoginMethodState(OtherLoginData())
    }
}
