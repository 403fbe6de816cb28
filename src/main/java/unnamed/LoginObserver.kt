/*
 * Observes login resources and turns each state into UI callbacks, tracking events and monitor
 * reports. Every resource first fixes the login type from its request method, and that type then
 * feeds the monitor's type code. Errors and successes are both tracked as a login query. A
 * successful login either routes an account awaiting setup to the profile-init page or, for a
 * normal account with a user id, completes login through the user service and reports success. The
 * context given at construction serves routing and the user service call.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.Observer

import com.netease.appservice.logger.IAdLogger
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.meta.UserBase
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.bae.user.meta.LoginParam
import com.netease.cloudmusic.monitor.Monitor
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.MiddleUserAccountStatus
import utils.EventTracker

/**
 * loginType is mutable. A type passed in, or the first one derived from a request, stays for the
 * life of the observer.
 */
class LoginObserver(
    private val context: Context,
    private val uiLoading: ValueProvider<UnitSingleton>? = null,
    private val uiSuccess: ValueProvider<UnitSingleton>? = null,
    private val uiError: ((Int, String?) -> Unit)? = null,
    private var loginType: MiddleLoginType = MiddleLoginType.No
) : Observer<Resource<LoginParam, MiddleLoginUser>> {

    /**
     * Dispatches each state: LOADING to onLoading, SUCCESS with both request and data to
     * onSuccess, ERROR (or a success without data) to onError. Null values are ignored.
     */
    override fun onChanged(value: Resource<LoginParam, MiddleLoginUser>?) {
        if (value == null) return
        onResource(value)
    }

    private fun onResource(el: Resource<LoginParam, MiddleLoginUser>) {
        updateLoginType(el)
        when (el.status) {
            ResourceStatus.LOADING -> onLoading(el)
            ResourceStatus.SUCCESS -> {
                val param = el.param2
                val data = el.data
                if (param != null && data != null) onSuccess(param, data) else onError(el)
            }
            ResourceStatus.ERROR -> onError(el)
            else -> {}
        }
    }
    private fun reportResult(userId: String?, code: Int, message: String) {
        // The appLogin sampler is created only when none is registered; later calls reuse
        // whichever sampler is already there.
        val monitor = ServiceLocator.getService(Monitor::class.java)
        val sampler = monitor.getSampler("appLogin")
        if (sampler == null) {
            monitor.setSampler("appLogin", RandomSampler(1.0))//按照采样率上报，每一条都要上报
        }
        monitor.log(
            "appLogin", 1,
            mapOf(
                "productName" to AppConfig2.productName,
                "loginType" to loginTypeCode(),
                "traceId" to "0000017f2973b92d171f0ac77b5e0006",
                "osType" to "android",
                "resultCode" to code,
                "resultMsg" to message
            )
        )
    }

    /**
     * 上报登录成功
     */
    private fun reportSuccess(user: MiddleLoginUser) {
        val monitor = ServiceLocator.getService(Monitor::class.java)
        monitor.getSampler("appLogin")
        if (monitor.getSampler("appLogin") == null) {
            monitor.setSampler(
                "appLogin",
                RandomSampler(1.0)
            )//按照采样率上报，每一条都要上报
        }
        monitor.log(
            "appLogin", 1,
            mapOf(
                "userId" to user.userId,
                "productName" to AppConfig2.productName,
                "loginType" to loginTypeCode(),
                "traceId" to "0000017f2973b92d171f0ac77b5e0006",
                "osType" to "android",
                "resultCode" to "200",
                "resultMsg" to "登录成功"
            )
        )
    }

    private fun reportLoginQuery(param: LoginParam?, success: Boolean, errorCode: Int) {
        // A null or unrecognised method becomes unknownLogin.
        val loginTypeStr = when (param?.method) {
            "quick" -> "quickLogin"
            "phone" -> "phoneLogin"
            "google" -> "googleLogin"
            "facebook" -> "facebookLogin"
            "snapchat" -> "snapchatLogin"
            else -> "unknownLogin"
        }
        // isSameFlag is true only when the method matches the one EventTracker last recorded. A
        // change is stored before tracking, so the next call compares against it.
        var isSameFlag = true
        if (loginTypeStr != EventTracker.getLoginMethod()) {
            isSameFlag = false
            EventTracker.setLoginMethod(loginTypeStr)
        }
        EventTracker.trackStep(
            "login_query",
            if (success) "success" else "fail",
            mapOf(
                "loginType" to loginTypeStr,
                "initTag" to LoginPrefs.getLoginStage(),
                "isSameFlag" to isSameFlag,
                "errorCode" to errorCode,
                "ver" to 2
            )
        )
    }

    private fun updateLoginType(el: Resource<LoginParam, MiddleLoginUser>?) {
        // Only a still-unset type is replaced, so once set it is never overwritten. An unknown
        // method leaves it unset, letting a later resource try again.
        if (this.loginType == MiddleLoginType.No) {
            this.loginType = when (el?.param2?.method) {
                "quick" -> MiddleLoginType.Quick
                "phone" -> MiddleLoginType.Phone
                "google" -> MiddleLoginType.Google
                "facebook" -> MiddleLoginType.Facebook
                "snapchat" -> MiddleLoginType.SNAPCHAT
                else -> MiddleLoginType.No
            }
        }
    }

    /**
     * Facebook maps to 11; every other type, including No, maps to 1.
     */
    private fun loginTypeCode(): Int {
        var code = 1
        when (loginType) {
            MiddleLoginType.Facebook -> code = 11
            else -> {}
        }
        return code
    }

    private fun onError(el: Resource<LoginParam, MiddleLoginUser>?) {
        // A missing resource or missing code falls back to 500.
        val code = el?.code ?: 500
        // Tracking runs first. The monitor report runs last and gets an empty
        // message when none is given.
        reportLoginQuery(el?.param2, false, code)
        uiError?.invoke(code, el?.msg)
        reportResult(el?.param2?.userId, code, el?.msg ?: "")
    }

    private fun onLoading(el: Resource<LoginParam, MiddleLoginUser>?) {
        uiLoading?.invoke()
    }

    private fun onSuccess(param: LoginParam, data: MiddleLoginUser) {
        val method = param.method
        // Success is tracked with 200 before the callbacks run.
        reportLoginQuery(param, true, 200)
        uiSuccess?.invoke()
        // The ad logger is told about the login for every successful resource, before the account
        // status is checked.
        ServiceLocator.getService(IAdLogger::class.java).login()
        // Statuses other than awaiting setup and normal stop after the tracking, UI callback and
        // ad-logger call above.
        when (data.status) {
            MiddleUserAccountStatus.WaitInit.status -> {
                // The third-party profile is forwarded only when the account came from a
                // third-party login; otherwise the page receives null.
                val queryParam = if (data.threePartyLoginType != MiddleLoginType.No) {
                    data.threePartyProfile
                } else null
                RouteRequest(
                    context,
                    RouteParamUtils.buildPathUri(listOf("user/profile/init"))
                ).apply {
                    putExtra("extra_profile", queryParam as java.io.Serializable?)
                    putExtra("extra_userid", data.userId)
                    putExtra("extra_method", method)
                    putExtra("extra_phone", param.phone)
                    putExtra("extra_country", param.countryCode)
                }.also {
                    KRouter.route(it)
                }
            }

            MiddleUserAccountStatus.Normal.status -> {
                val userId = data.userId
                // A normal account without a user id gets no loginSuccess call and no success
                // report.
                if (userId != null) {
                    ServiceLocator.getService(IUserBizService::class.java).loginSuccess(
                        context,
                        userId,
                        false,
                        method,
                        UserBase(userId),
                        param.countryCode,
                        param.phone
                    )
                    reportSuccess(data)
                }
            }

            else -> {}
        }
    }
}
