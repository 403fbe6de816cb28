/*
 * Switches the signed-in account to a stored local account and reports the outcome to the UI. The
 * snapshot of local accounts is exposed as a list, and switchAccountLogin hands three callbacks to
 * the account switcher service: a remote block that swaps the MUSIC_U cookie and calls the login
 * API, plus success and fail handlers. The remote block and both handlers set loadingState, and
 * each handler emits its result on switchResult. The two interceptors are shared by every switch,
 * and appInterceptor has its cookies replaced before each login request.
 */
package com.netease.bae.user.page.vm

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.antispam.AntiSpamManager
import com.netease.appservice.network.cookie.CustomCookieStore
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.network.cookie.store.AbsCookieStore
import com.netease.cloudmusic.network.exception.CMNetworkIOException
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.live.login.abroad.account.cookies
import com.netease.live.login.account.LocalAccount
import com.netease.live.login.interfaces.IAccountSwitcher
import com.netease.live.login.network.CookieInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import unnamed.ActionEvent
import unnamed.KeyValuePair
import unnamed.LoginMonitorLogger
import unnamed.LoginPrefs
import unnamed.LoginType
import unnamed.NetworkFacade
import unnamed.ServiceLocator
import unnamed.StringResourceIds4
import utils.EventTracker

/**
 * 账号切换ViewModel
 */
class AccountSwitchViewModel : ViewModel() {
    /**
     * 目标账号用于切换
     */
    val accounts: LiveData<List<LocalAccount>> = ServiceLocator.getService(IAccountSwitcher::class.java)
            .accountSnapshot.map {
        // Copies the snapshot into a list, so observers get a List rather than the switcher's own
        // collection type.
        it.toList()
    }

    /**
     * Reused across switches; its cookies field is overwritten with the target account's cookies
     * just before each login call.
     */
    private val appInterceptor =
        CookieInterceptor(CustomCookieStore.getInstance())

    /**
     * 切换账号特殊拦截器
     */
    private val networkInterceptor =
        ChannelCookieInterceptor(CustomCookieStore.getInstance())

    /**
     * Has no replay or buffer, so an emit with no active collector is dropped, and an emit waits
     * while a collector is still handling the previous result.
     */
    val switchResult =
        MutableSharedFlow<KeyValuePair<Boolean, LocalAccount>>()

    /**
     * Set to true when the remote block starts and back to false in the success and fail handlers.
     */
    val loadingState = MutableStateFlow(false)

    /**
     * 上报登录结果埋点，isSameFlag 表示登录方式是否与上次记录的相同
     *
     * @param success Boolean
     */
    private fun logSwitchEvent(loginType: String, success: Boolean) {
        // Compares against the login method stored by EventTracker, and writes a new value only
        // when it differs. For example, a second "switchLogin" call in a row reports isSameFlag =
        // true.
        var isSameFlag = false
        if (loginType != EventTracker.getLoginMethod()) {
            isSameFlag = false
            EventTracker.setLoginMethod(loginType)
        } else {
            isSameFlag = true
        }
        EventTracker.trackStep(
            "login_query",
            if (success) "success" else "fail",
            mapOf(
                "loginType" to loginType,
                "initTag" to LoginPrefs.getLoginStage(),
                "isSameFlag" to isSameFlag,
                "ver" to 2
            )
        )
    }

    /**
     * Runs on the IO dispatcher because the remote block makes a blocking network call and edits
     * the cookie store.
     */
    fun switchAccountLogin(localAccount: LocalAccount) {
        viewModelScope.launch(Dispatchers.IO) {
            val startTime = SystemClock.elapsedRealtime()
            val accountSwitcher = ServiceLocator.getService(IAccountSwitcher::class.java)
            accountSwitcher.switchToTargetAccount(
                remote = {
                    loadingState.value = true
                    val originRetrofit =
                        RetrofitFactory.getRetrofit()
                    val originOkhttp =
                        originRetrofit.callFactory() as? OkHttpClient
                            ?: return@switchToTargetAccount ApiResult.failure(
                                CMNetworkIOException("")
                            )

                    val cookieStore: AbsCookieStore = CustomCookieStore.getInstance()
                    //删除之前账号的MUSIC_U

                    val oldCookie = cookieStore.allCookies.find { c ->
                        c.name == "MUSIC_U"
                    }
                    oldCookie?.let {
                        // Only the first MUSIC_U cookie found is removed before the target
                        // account's cookies are saved.
                        cookieStore.removeCookie(it)
                    }
                    cookieStore.saveCookies(localAccount.cookies)

                    val okhttpClient = originOkhttp.newBuilder()
                        .cookieJar(cookieStore).apply {
                            // The client is built from the shared client, so these interceptors
                            // affect only requests from this switch's Retrofit.
                            interceptors().add(appInterceptor)
                            networkInterceptors().add(networkInterceptor)
                        }.build()
                    val retrofit = originRetrofit.newBuilder().client(
                        okhttpClient
                    ).build()

                    val switchApi = kotlin.runCatching {
                        // If the quick Retrofit path throws, the API is created directly from the
                        // rebuilt Retrofit, which has the same cookie jar and interceptors.
                        RetrofitFactory.getQuickRetrofit().create(retrofit, SwitchAccountApi::class.java)
                    }.getOrElse {
                        retrofit.create(SwitchAccountApi::class.java)
                    }

                    appInterceptor.cookies = localAccount.cookies
                    val login = switchApi.login(
                        true, AntiSpamManager.getToken()
                    )
                    LoginMonitorLogger.log { map ->
                        map["code"] = login.code
                        // Formats the message with the code in parentheses, for example "ok(200)".
                        map["message"] = "${login.message}(${login.code})"
                        map["type"] = LoginType.profileInit.name
                        // Uses elapsedRealtime for both ends, so the cost cannot go wrong if the
                        // wall clock changes during the request.
                        map["cost"] = SystemClock.elapsedRealtime() - startTime
                        map["success"] = login.isSuccess
                        map["params"] =
                            "param(relogin=true, checkToken=${AntiSpamManager.getToken()}，localAccount=${localAccount})"
                        map["exception"] = "message=${login.exception?.message}\nstack=${login.exception?.stackTraceToString()}"
                    }
                    if (!login.isSuccess) {
                        // Passes the failed result on so the switcher can route it to the fail
                        // handler with its code.
                        return@switchToTargetAccount ApiResult.copyOf(login)
                    }
                    val newCookies =
                        CustomCookieStore.getInstance().allCookies.filter { c ->
                            c.name == "MUSIC_U"
                        }
                    //更新新的登录账号信息
                    if (newCookies.isNotEmpty()) {
                        // The server may issue a new MUSIC_U on relogin. It is stored back into
                        // the account only when the store has one, so an empty result keeps the
                        // old cookies.
                        localAccount.cookies = newCookies
                    }
                    ApiResult.success(localAccount)
                },
                success = {
                    ActionEvent.create().doLog {
                        // Logs the same mspm on success and on failure. Only the status resource
                        // id differs: "1" here and "0" in the fail handler.
                        mspm = "26.P3.S000.M000.K309.20715"
                        appendBIResource(resourceId = "1", resourceType = "status")
                    }
                    loadingState.value = false
                    viewModelScope.launch {
                        // Emits in a separate coroutine so the handler does not wait for
                        // collectors before logging the switch event.
                        switchResult.emit(KeyValuePair(true, localAccount))
                    }
                    logSwitchEvent("switchLogin", true)
                },
                fail = { code, _ ->
                    ActionEvent.create().doLog {
                        mspm = "26.P3.S000.M000.K309.20715"
                        appendBIResource(resourceId = "0", resourceType = "status")
                    }
                    NetworkFacade.getInstance().cookieStore.clearAndInitCookie()
                    loadingState.value = false
                    ToastHelper.showToast(
                        String.format(
                            "%s(%s)",
                            ApplicationWrapper.getInstance().getString(StringResourceIds4.account_switchAccountFail),
                            code.toString()
                        )
                    )
                    logSwitchEvent("switchLogin", false)
                    viewModelScope.launch {
                        // Emits the failed account as well, so collectors know which switch
                        // failed.
                        switchResult.emit(KeyValuePair(false, localAccount))
                    }
                }
            )
        }
    }
}
