/*
 * Gives the ILiveLogin members shown here default bodies, so a subclass overrides only the login
 * channels it supports. init just stores context and config in mutable fields and never calls its
 * dd callback. Most other methods are empty and never invoke their callbacks either, so callers
 * waiting on them get no answer unless a subclass overrides them. loginFacebook and loginGoogle
 * are the exceptions: they throw instead of staying silent.
 */
package com.netease.live.login.impl

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity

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
import unnamed.LoginCallback
import unnamed.MonitorLogger
import unnamed.LoginTypeProvider
import unnamed.MessageLogger
import unnamed.BindCallback
import unnamed.Resource
import unnamed.TaskCallback

/**
 * 用作继承，使方法默认实现
 */
abstract class DefaultLiveLogin : ILiveLogin {

    /**
     * Null until init runs, which sets it together with context; nothing in this class reads it.
     */
    var config: AbsLoginConfig? = null

    var context: Context? = null


    /**
     * Records context and config only; dd is never called, so a subclass that must report init
     * success has to override this.
     */
    override fun init(context: Context, config: AbsLoginConfig, dd: (DataSource2<Boolean>) -> Unit) {
        this.context = context
        this.config = config
    }

    /**
     * Builds the config with createConfig and hands it to configure; any Throwable from either
     * step is printed and swallowed, so a failed SDK setup does not reach the caller.
     */
    override fun <T> initSdk(context: Context, initer: ConfigProvider<T>) {
        try {
            val config = initer.createConfig()
            initer.configure(context, config)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun getPresetProfile(dd: (DataSource2<PresetProfile?>) -> Unit) {
    }

    /**
     * Returning null means no monitor logger is available by default.
     */
    override fun logMonitor(): MonitorLogger? = null


    override fun attachCoroutineScope(scope: CoroutineContextHolder) {
    }

    override fun getPhoneNumber(callback: (DataSource2<String>) -> Unit, isPlainText: Boolean?) {
    }

    override fun registerLog(log: MessageLogger) {}

    /**
     * Reports UNKNOWN rather than null, even though the declared type allows null.
     */
    override val operatorType: OperatorType?
        get() = OperatorType.UNKNOWN

    /**
     * Like the other empty bind and login methods, this never invokes its callback.
     */
    override fun bindPhone(request: SMSLoginRequest, ps: BindCallback) {}

    override fun bindOnePass(ps: BindCallback) {}

    override fun getSmsCode(request: SMSLoginRequest, dd: (DataSource2<Boolean>) -> Unit) {
    }

    override fun loginWeibo(activity: Activity, yx: LoginCallback) {}

    override fun loginQQ(activity: Activity, yx: LoginCallback) {}

    override fun loginWeChat(activity: Activity, yx: LoginCallback) {}

    override fun loginPhone(request: SMSLoginRequest, yx: LoginCallback) {}

    override fun loginOnePass(yx: LoginCallback) {}

    override fun loginNetease(activity: Activity, yx: LoginCallback) {}

    /**
     * The callback is never called, so no bind list is delivered unless a subclass overrides this.
     */
    override fun accountBindList(factory: LoginTypeProvider, callback: (Resource<String, List<AccountBindInfo>>) -> Unit) {
    }

    override fun registerTaskCallback(taskCallback: TaskCallback) {
    }

    override fun overSeaPhoneLogin(request: SMSLoginRequest, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
    }

    override fun overSeaAcquireSMSCode(request: SMSLoginRequest, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
    }

    override fun overSeaMailLogin(request: MailLoginRequest, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
    }

    override fun overSeaAcquireMailCode(request: MailLoginRequest, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
    }

    override fun overSeaAnonymousLogin(callback: (Resource<String, MiddleLoginUser>) -> Unit) {
    }

    override fun overSeaSnsBindPhoneAndLogin(request: SMSLoginRequest, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
    }

    override fun loginFacebook(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
        // Unlike most other login channels, calling this without an override fails fast with
        // IllegalStateException instead of silently dropping the callback.
        throw IllegalStateException("parent does not provide default callback for facebook login type")
    }

    override fun overSeaBindFacebook(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
    }

    override fun overSeaUnbindFacebook(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
    }

    override fun loginTwitter(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
    }

    override fun overSeaBindTwitter(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
    }

    override fun overSeaUnbindTwitter(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
    }

    override fun loginGoogle(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
        // Same fail-fast rule as loginFacebook; loginTwitter and loginSnapchat stay silent
        // instead.
        throw IllegalStateException("parent does not provide default callback for google login type")
    }

    override fun overSeaBindGoogle(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
    }

    override fun overSeaUnbindGoogle(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
    }

    override fun loginSnapchat(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
    }

    override fun overSeaBindSnapchat(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
    }

    override fun overSeaUnBindSnapchat(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit) {
    }

    override fun overSeaBindPhone(request: SMSLoginRequest, callback: (Resource<String, MiddleLoginUser>) -> Unit) {
    }
    /**
     * Empty like overSeaBindPhone; neither of them calls its callback.
     */
    override fun overSeaInitedBindPhone(request: SMSLoginRequest, callback: (Resource<String, InitBindPhoneMeta>) -> Unit) {
    }

    override fun initUrsSdk(application: Application, initConfig: UrsInitConfig) {}

    /**
     * The callback is not invoked, so no profile map is returned.
     */
    override fun initMiddleProfile(map: Map<String, Any>, callback: (Resource<Map<String, Any>, Any>) -> Unit) {}

    /**
     * Does nothing by default and leaves the context and config fields set by init untouched.
     */
    override fun logout(context: Context) {}
}
