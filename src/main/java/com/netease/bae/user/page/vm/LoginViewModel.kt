/*
 * Starts quick, Facebook, Google or Snapchat sign-in and sends every outcome to one loginResult
 * LiveData, with a type string in LoginParam that tells the result's source. The Facebook and
 * quick-login helpers are created lazily and share ursInitConfig and viewModelScope. checkPushBind
 * loads a push-bind check and either shows an account-bind dialog or runs the caller's action.
 */
package com.netease.bae.user.page.vm

import unnamed.Resource
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.UserModule
import com.netease.bae.user.i.bind.AccountApi
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.bae.user.meta.LoginParam
import com.netease.bae.user.page.heatupfb.FacebookLoginFlow
import com.netease.bae.user.page.quicklogin.QuickLoginUseCase
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.live.login.interfaces.ILiveLogin
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.UrsInitConfig
import unnamed.ServiceLocator

internal class LoginViewModel : ViewModel() {

    private val loginResultData = MutableLiveData<Resource<LoginParam, MiddleLoginUser>>()
    val loginResult: LiveData<Resource<LoginParam, MiddleLoginUser>> = loginResultData

    private val liveLogin by lazy {
        ServiceLocator.instance.getService(ILiveLogin::class.java)
    }

    private val ursInitConfig by lazy {
        UrsInitConfig(UserModule.getUrsInitConfig())
    }

    private val heatUpFb by lazy {
        FacebookLoginFlow(viewModelScope, ursInitConfig)
    }

    private val quickLogin by lazy {
        QuickLoginUseCase(viewModelScope, ursInitConfig)
    }

    /**
     * Takes the push bind id and returns the pushNotLoginBind call made on an AccountApi proxy
     * built inside the lambda.
     */
    private val bindCheckSource by DataSourceFactory.create(viewModelScope) { pushBindId: Int ->
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        // Falls back to a plain Retrofit proxy when the service creator fails
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(appRetrofit, AccountApi::class.java)
        }.getOrElse {
            appRetrofit.create(AccountApi::class.java)
        }.pushNotLoginBind(pushBindId)
    }

    /**
     * The value is read and thrown away, which forces the lazy liveLogin lookup while the
     * ViewModel is constructed.
     */
    init {
        liveLogin.operatorType
    }

    /**
     * Runs action on a load error, when there is no data, or when show is false. When the bind
     * dialog appears, action runs only once the dialog is dismissed.
     */
    fun checkPushBind(activity: FragmentActivity, pushBindId: Int, action: () -> Unit) {
        bindCheckSource.load(pushBindId).observeForeverDefault(true, false, {
            val data = it?.data
            if (data != null && data.show) {
                // A null title or content is passed to the dialog as an empty string.
                val dialog = ServiceLocator.instance.getService(IUserBizService::class.java).launchSimpleAccountBindDialog(activity, data.title?: "", data.content?: "")
                dialog?.setDismissListener {
                    action()
                }
            } else {
                action()
            }
        }, {
            action()
        })
    }

    fun startQuickLogin() {
        // The callback result becomes a Resource whose status, data, code and msg pass through
        // unchanged. Its LoginParam takes param2, or "" when null, then two empty fields, then the
        // type "quick".
        quickLogin.quickLogin {
            val quickType = "quick"
            loginResultData.value = Resource(
                it.status,
                LoginParam(it.param2?:"", "", "", quickType),
                it.data,
                code = it.code,
                msg = it.msg
            )
        }
    }

    fun loginWithFacebook(activity: FragmentActivity) {
        // Same mapping as quick login, but tagged "facebook".
        heatUpFb.login(activity) {
            val facebookType = "facebook"
            loginResultData.value = Resource(
                it.status,
                LoginParam(it.param2?:"", "", "", facebookType),
                it.data,
                code = it.code,
                msg = it.msg
            )
        }
    }

    fun loginWithGoogle(activity: FragmentActivity) {
        // Same mapping as quick login, but tagged "google".
        liveLogin.loginGoogle(activity) {
            val googleType = "google"
            loginResultData.value = Resource(
                it.status,
                LoginParam(it.param2?:"", "", "", googleType),
                it.data,
                code = it.code,
                msg = it.msg
            )
        }
    }

    fun loginWithSnapchat(activity: FragmentActivity) {
        // Same mapping as quick login, but tagged "snapchat".
        liveLogin.loginSnapchat(activity) {
            val snapchatType = "snapchat"
            loginResultData.value = Resource(
                it.status,
                LoginParam(it.param2?:"", "", "", snapchatType),
                it.data,
                code = it.code,
                msg = it.msg
            )
        }
    }
}
