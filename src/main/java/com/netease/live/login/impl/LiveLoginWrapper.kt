/*
 * Wraps a login implementation that is created on first use and forwards each call to it. Every
 * public member first calls lazyInit, which builds the implementation, sets up the URS SDK with
 * the constructor's config block, gives it the constructor's logger and task callback, registers
 * it as the ILiveLogin service and stores it in inner. Most calls then reach inner through a safe
 * cast to ILiveHomeLogin or ILiveAbroadLogin. If the implementation lacks that interface, the call
 * does nothing, and a value-returning member gives null or a default. initSdk, registerLog and
 * registerTaskCallback forward without a cast.
 */
package com.netease.live.login.impl

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.netease.live.login.interfaces.ILiveAbroadLogin
import com.netease.live.login.interfaces.ILiveHomeLogin
import com.netease.live.login.interfaces.ILiveLogin
import com.netease.live.login.meta.AbsLoginConfig
import com.netease.live.login.meta.AccountBindInfo
import com.netease.live.login.meta.InitBindPhoneMeta
import com.netease.live.login.meta.MailLoginRequest
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.OperatorType
import com.netease.live.login.meta.PresetProfile
import com.netease.live.login.meta.SMSLoginRequest
import com.netease.live.login.meta.UrsInitConfig

import unnamed.CoroutineContextHolder
import unnamed.ConfigProvider
import unnamed.DataSource2
import unnamed.LiveLoginProvider
import unnamed.MonitorLogger
import unnamed.LoginCallback
import unnamed.LoginTypeProvider
import unnamed.MessageLogger
import unnamed.Resource
import unnamed.BindCallback
import unnamed.ServiceFacade
import unnamed.TaskCallback

/**
 * The constructor only stores its arguments, so no SDK or service work happens until the first
 * member is used. initConfig defaults to an empty block and is applied to a fresh UrsInitConfig
 * during that first use.
 */
class LiveLoginWrapper(
    private val application: Application,
    private val initConfig: (UrsInitConfig.() -> Unit) = {},
    private val log: MessageLogger,
    private val taskCallback: TaskCallback,
) : ILiveLogin {

    // Set only after every setup step has succeeded. If a step throws, it stays false and the next
    // call runs the whole setup again with a new implementation.
    private var init = false

    // Null until the first member call. Because it is public and settable, the wrapper forwards to
    // whatever it holds. If it is set to null after setup, later calls do nothing, because
    // lazyInit will not run again.
    var inner: ILiveLogin? = null

    // Creates the real login implementation on first use and registers it as the ILiveLogin service.
    private fun lazyInit() {
        // Makes setup run once per wrapper instance, however many members are called.
        if (init) return

        val impl = LiveLoginProvider.createLiveLogin()
        // The constructor's initConfig block configures the UrsInitConfig passed here. For an
        // implementation without ILiveAbroadLogin, this is the only URS setup it receives through
        // the wrapper.
        impl.initUrsSdk(
            application, UrsInitConfig(initConfig)
        )
        impl.registerLog(log)
        impl.registerTaskCallback(taskCallback)

        // Registration comes before inner is assigned and the flag is set, so the service is
        // already registered when forwarding first happens.
        ServiceFacade.registerService(ILiveLogin::class.java, impl)
        inner = impl

        init = true
    }

    override fun accountBindList(
        factory: LoginTypeProvider,
        callback: (Resource<String, List<AccountBindInfo>>) -> Unit
    ) {
        // Forwarded only to an ILiveAbroadLogin implementation. Otherwise the callback is never
        // invoked, and a caller waiting on it gets no answer. The same holds for every
        // callback-style member below whose cast fails.
        lazyInit()
        (inner as? ILiveAbroadLogin)?.accountBindList(factory, callback)
    }

    override fun attachCoroutineScope(scope: CoroutineContextHolder) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.attachCoroutineScope(scope)
    }

    // The binding and phone members here go only to an ILiveHomeLogin implementation.
    override fun bindOnePass(ps: BindCallback) {
        lazyInit()
        (inner as? ILiveHomeLogin)?.bindOnePass(ps)
    }

    override fun bindPhone(request: SMSLoginRequest, ps: BindCallback) {
        lazyInit()
        (inner as? ILiveHomeLogin)?.bindPhone(request, ps)
    }

    override val operatorType: OperatorType?
        get() {
            lazyInit()
            // Yields null both when the implementation is not ILiveHomeLogin and when it reports a
            // null operatorType.
            val result = (inner as? ILiveHomeLogin)?.let { return@let it.operatorType }
            // Either null case becomes UNKNOWN, so this getter never returns null despite its
            // nullable type. For example, an abroad-only implementation always yields UNKNOWN.
            return result ?: OperatorType.UNKNOWN
        }

    override fun getPhoneNumber(callback: (DataSource2<String>) -> Unit, isPlainText: Boolean?) {
        lazyInit()
        (inner as? ILiveHomeLogin)?.getPhoneNumber(callback, isPlainText)
    }

    override fun getPresetProfile(dd: (DataSource2<PresetProfile?>) -> Unit) {
        lazyInit()
        (inner as? ILiveHomeLogin)?.getPresetProfile(dd)
    }

    override fun getSmsCode(request: SMSLoginRequest, dd: (DataSource2<Boolean>) -> Unit) {
        lazyInit()
        (inner as? ILiveHomeLogin)?.getSmsCode(request, dd)
    }

    // Forwarded only to ILiveHomeLogin. lazyInit runs before it in every case, so the wrapper's
    // own setup never depends on this call.
    override fun init(context: Context, config: AbsLoginConfig, dd: (DataSource2<Boolean>) -> Unit) {
        lazyInit()
        (inner as? ILiveHomeLogin)?.init(context, config, dd)
    }

    override fun initMiddleProfile(map: Map<String, Any>, callback: (Resource<Map<String, Any>, Any>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.initMiddleProfile(map, callback)
    }

    // initSdk is declared on ILiveLogin itself, so it reaches any implementation without a cast.
    override fun <T> initSdk(context: Context, initer: ConfigProvider<T>) {
        lazyInit()
        inner?.initSdk(context, initer)
    }

    // By now lazyInit has already set up URS with the constructor's config. For an
    // ILiveAbroadLogin implementation this runs setup again with the given arguments. For any
    // other implementation it does nothing.
    override fun initUrsSdk(application: Application, initConfig: UrsInitConfig) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.initUrsSdk(application, initConfig)
    }

    override fun logMonitor(): MonitorLogger? {
        lazyInit()
        // Returns null when the implementation is not ILiveAbroadLogin.
        return (inner as? ILiveAbroadLogin)?.let { return@let it.logMonitor() }
    }

    override fun loginFacebook(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.loginFacebook(activity, callback)
    }

    override fun loginGoogle(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.loginGoogle(activity, callback)
    }

    // The QQ, WeChat, Weibo, phone, one-pass and this login go only to ILiveHomeLogin and report
    // through a LoginCallback. The Facebook, Google, Snapchat and Twitter logins go only to
    // ILiveAbroadLogin and report through a Resource callback.
    override fun loginNetease(activity: Activity, yx: LoginCallback) {
        lazyInit()
        (inner as? ILiveHomeLogin)?.loginNetease(activity, yx)
    }

    override fun loginOnePass(yx: LoginCallback) {
        lazyInit()
        (inner as? ILiveHomeLogin)?.loginOnePass(yx)
    }

    override fun loginPhone(request: SMSLoginRequest, yx: LoginCallback) {
        lazyInit()
        (inner as? ILiveHomeLogin)?.loginPhone(request, yx)
    }

    override fun loginQQ(activity: Activity, yx: LoginCallback) {
        lazyInit()
        (inner as? ILiveHomeLogin)?.loginQQ(activity, yx)
    }

    override fun loginSnapchat(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.loginSnapchat(activity, callback)
    }

    override fun loginTwitter(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.loginTwitter(activity, callback)
    }

    override fun loginWeChat(activity: Activity, yx: LoginCallback) {
        lazyInit()
        (inner as? ILiveHomeLogin)?.loginWeChat(activity, yx)
    }

    override fun loginWeibo(activity: Activity, yx: LoginCallback) {
        lazyInit()
        (inner as? ILiveHomeLogin)?.loginWeibo(activity, yx)
    }

    // Logout is forwarded only to ILiveAbroadLogin, so an implementation without that interface is
    // never asked to log out through this wrapper.
    override fun logout(context: Context) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.logout(context)
    }

    // The overSea members that follow all require ILiveAbroadLogin and each answer through a
    // Resource callback.
    override fun overSeaAcquireMailCode(
        request: MailLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaAcquireMailCode(request, callback)
    }

    override fun overSeaAcquireSMSCode(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaAcquireSMSCode(request, callback)
    }

    override fun overSeaAnonymousLogin(callback: (Resource<String, MiddleLoginUser>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaAnonymousLogin(callback)
    }

    override fun overSeaBindFacebook(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaBindFacebook(activity, callback)
    }

    override fun overSeaBindGoogle(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaBindGoogle(activity, callback)
    }

    override fun overSeaBindMail(request: MailLoginRequest, callback: (Resource<String, Any>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaBindMail(request, callback)
    }

    override fun overSeaBindPhone(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaBindPhone(request, callback)
    }

    override fun overSeaBindSnapchat(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaBindSnapchat(activity, callback)
    }

    override fun overSeaBindTwitter(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaBindTwitter(activity, callback)
    }

    // Unlike the other phone members, this one reports an InitBindPhoneMeta instead of a user.
    override fun overSeaInitedBindPhone(
        request: SMSLoginRequest,
        callback: (Resource<String, InitBindPhoneMeta>) -> Unit
    ) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaInitedBindPhone(request, callback)
    }

    override fun overSeaMailLogin(
        request: MailLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaMailLogin(request, callback)
    }

    override fun overSeaPhoneLogin(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaPhoneLogin(request, callback)
    }

    override fun overSeaSnsBindPhoneAndLogin(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaSnsBindPhoneAndLogin(request, callback)
    }

    // Unbinding mirrors the bind members above and requires the same interface.
    override fun overSeaUnBindSnapchat(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaUnBindSnapchat(activity, callback)
    }

    override fun overSeaUnbindFacebook(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaUnbindFacebook(activity, callback)
    }

    override fun overSeaUnbindGoogle(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaUnbindGoogle(activity, callback)
    }

    override fun overSeaUnbindTwitter(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
        lazyInit()
        (inner as? ILiveAbroadLogin)?.overSeaUnbindTwitter(activity, callback)
    }

    override fun registerLog(log: MessageLogger) {
        lazyInit()
        // On the wrapper's first use, lazyInit has already registered the constructor's logger
        // before this line adds the given one to the implementation.
        inner?.registerLog(log)
    }

    override fun registerTaskCallback(taskCallback: TaskCallback) {
        lazyInit()
        // As with registerLog, the constructor's task callback is registered first during setup,
        // then the given one is forwarded.
        inner?.registerTaskCallback(taskCallback)
    }

}
