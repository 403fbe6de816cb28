/*
 * Before each request goes on, makes the cookie store hold a URS_APPID cookie for the request URL.
 * That cookie should match the URS SDK's app id for the configured product. If the cookie is
 * missing or differs, the configured id is saved. If the SDK has no id yet, the interceptor blocks
 * on URSdk.attach to get one. status, errorMessage and attachMeta hold the outcome of one check.
 * They are logged through LoginMonitorLogger and then reset. The request goes on in every case.
 */
package com.netease.bae.user.page.quicklogin

import android.os.SystemClock
import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.URSdk
import com.netease.loginapi.expose.URSAPI
import com.netease.loginapi.expose.URSAPICallback
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import unnamed.LoginMonitorLogger
import unnamed.NetworkFacade
import unnamed.ServiceFacade

/**
 * 修复URS_APPID失效的问题
 * 在经由retrofit的请求前
 */
internal class URSAppIdReparationInterceptor(val config: UrsInitConfig) : Interceptor {

    /**
     * Holds the attach error details only until resetState runs at the end of the same intercept
     * call.
     */
    private var attachMeta: URSdkAttachMeta? = null

    //0=默认值；1=参数错误；2=获取出错；3=保存出错
    private var status = 0

    private var errorMessage: String = ""

    data class URSdkAttachMeta(
        val errorType: Int,
        val code: Int,
        val msg: String?,
        val errorDescription: Any?
    ) : KAbsModel()

    private val cookieName = "URS_APPID"

    override fun intercept(chain: Interceptor.Chain): Response {
        // The lock covers the check, the logging and the reset, so concurrent requests don't mix
        // the shared status fields. chain.proceed is outside it, so the network calls themselves
        // are not serialized.
        synchronized(this) {
        val time = SystemClock.elapsedRealtime()
        val networkService = ServiceFacade.getService(INetworkService::class.java)
        val configAppId = URSdk.getConfig(config.productName)?.id
        val cookieAppId = findUrsCookie(chain.request().url)?.value
        // A null or empty cookie never counts as a match. For example, config "a" with cookie "a"
        // skips any write, while config null with cookie null still goes on to repair.
        val isSameId = cookieAppId.isNullOrEmpty().not() && configAppId == cookieAppId
        // When networkService is null, nothing is saved and status becomes 1, whether or not the
        // ids match.
        if (networkService != null && isSameId.not()) {
            if (configAppId.isNullOrEmpty()) {
                try {
                    // This blocks the calling thread until the SDK callback runs. An empty result
                    // means attach failed, so nothing is saved.
                    val attachedAppId = attachBlocking()
                    if (attachedAppId.isNotEmpty()) {
                        networkService.saveCookie(cookieName, attachedAppId)
                    }
                } catch (e: Exception) {
                    // Any exception from attach or from saving the cookie is recorded as status 3.
                    status = 3
                    errorMessage =
                        "message = ${e.message}\nstacktrace = ${e.stackTraceToString()} "
                    e.printStackTrace()
                }
            } else {
                networkService.saveCookie(cookieName, configAppId)
            }
        } else if (networkService == null) {
            status = 1
            errorMessage = "networkService is null"
        }
        // Re-reads the store after any save. Success means any non-empty value for this URL, not a
        // value equal to the configured id.
        val ursCookieAfter = findUrsCookie(chain.request().url)
        val finalUrsId = ursCookieAfter?.value
        val isSuccess = finalUrsId.isNullOrEmpty().not()

        LoginMonitorLogger.log { map ->
            map["success"] = isSuccess
            map["type"] = "URSAppIdReparationInterceptor"
            map["appid"] = finalUrsId
            map["scene"] = "URSAppIdReparationInterceptor"
            map["cost"] = SystemClock.elapsedRealtime() - time

            map["code"] = status
            map["exception"] = errorMessage
        }
        // Clears the fields so the next request starts again from status 0.
        resetState()
        }
        return chain.proceed(chain.request())
    }

    private fun resetState() {
        attachMeta = null
        status = 0
        errorMessage = ""
    }

    private fun findUrsCookie(url: HttpUrl): Cookie? {
        // A null load is treated as no cookies, so the lookup returns null.
        val cookies = NetworkFacade.getInstance().cookieStore.loadCookie(url) ?: emptyList()
        return cookies.find {
            it.name == cookieName
        }
    }

    private fun attachBlocking() = runBlocking {
        requestAppId()
    }

    private suspend fun requestAppId(): String {
        // Suspends until one of the two URSdk callbacks resumes the continuation.
        return suspendCoroutine { cont ->
            URSdk.attach(
                config.productName,
                object : URSAPICallback {
                    override fun onError(
                        api: URSAPI?,
                        errorType: Int,
                        code: Int,
                        msg: String?,
                        errorDescription: Any?,
                        tag: Any?
                    ) {
                        status = 2
                        attachMeta = URSdkAttachMeta(errorType, code, msg, errorDescription)
                        errorMessage = attachMeta?.toString() ?: ""
                        // Resumes with an empty string so the caller skips saving. Status 2 and
                        // the error details remain for the log.
                        cont.resume("")
                    }

                    override fun onSuccess(api: URSAPI?, result: Any?, tag: Any?) {
                        // After attach succeeds, the id is read again from the SDK config.
                        cont.resume(URSdk.getConfig(config.productName).id)
                    }
                }).requestInitMobApp()
        }
    }

    companion object
}
