/*
 * Picks one login implementation when the object is built, by loading class names through
 * reflection, and then forwards each ILiveLogin member to that instance. The init block runs
 * initDelegate, which walks delegateList in order and keeps the first class that loads and is an
 * ILiveLogin. After that the delegate never changes, so every call goes to the same object. When
 * no class was found, the methods do nothing and return Unit, operatorType reports UNKNOWN and
 * logMonitor returns null, so no callback passed in is ever invoked.
 */
package com.netease.live.login.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.netease.cloudmusic.INoProguard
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

import unnamed.BindCallback
import unnamed.ConfigProvider
import unnamed.CoroutineContextHolder
import unnamed.DataSource2
import unnamed.MonitorLogger
import unnamed.LoginCallback
import unnamed.LoginTypeProvider
import unnamed.MessageLogger
import unnamed.Resource
import unnamed.TaskCallback

class LiveLogin : ILiveLogin, INoProguard {

    // Implementation classes tried in order; the first one found on the classpath is used.
    private val delegateList = arrayOf(
        "com.netease.live.login.home.LiveHomeLogin",
        "com.netease.live.login.abroad.impl.LiveAbroadLogin"
    )

    /**
     * Stays null when no candidate from delegateList could be loaded; every member below uses a
     * safe call on it instead of failing.
     */
    private var delegate: ILiveLogin? = null

    /**
     * Returns null both when the class is absent from the classpath and when it loads but is not
     * an ILiveLogin. Only ClassNotFoundException is caught, so other exceptions thrown while
     * creating the instance reach whoever constructs this object.
     */
    private fun getDelegate(clazz: String): ILiveLogin? {
        return try {
            val cls = Class.forName(clazz)
            // newInstance calls the class's no-argument constructor, so each candidate must
            // provide one.
            val obj = cls.newInstance()
            if (obj is ILiveLogin) obj else null
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    /**
     * Example: if the first name is missing and the second loads, the first pass sets delegate to
     * null and the second assigns the instance and stops. If both are missing, delegate ends null
     * and the error below is logged.
     */
    private fun initDelegate() {
        for (clazz in delegateList) {
            // The field is assigned on every pass, so it always holds the result of the latest
            // attempt; the break keeps the first success from being overwritten by a later name.
            delegate = getDelegate(clazz)
            if (delegate != null) break
        }
        if (delegate == null) {
            // The message joins all candidate names with commas, so the log shows which modules
            // were looked for.
            Log.e("LiveLoginInitializer", "无法找到${delegateList.joinToString(",")}，相关的实现类，请确保已依赖相关module")
        }
    }

    /**
     * This block sits after the declarations of delegateList and delegate because Kotlin runs
     * property initializers and init blocks in source order. Moved above them, it would read an
     * uninitialized list, or the null initializer would then wipe out the chosen delegate.
     */
    init {
        initDelegate()
    }

    /**
     * Every forwarding member has this shape: the safe call skips the delegate when it is null,
     * and the elvis yields Unit, so the call returns normally without running the callback.
     */
    override fun init(
        context: Context,
        config: AbsLoginConfig,
        callback: (DataSource2<Boolean>) -> Unit
    ) = delegate?.init(context, config, callback) ?: Unit

    /**
     * The type parameter T passes straight through to the delegate; nothing here inspects the
     * provider.
     */
    override fun <T> initSdk(context: Context, initer: ConfigProvider<T>) =
        delegate?.initSdk(context, initer) ?: Unit

    override fun registerLog(log: MessageLogger) = delegate?.registerLog(log) ?: Unit

    override fun registerTaskCallback(taskCallback: TaskCallback) =
        delegate?.registerTaskCallback(taskCallback) ?: Unit

    override fun getSmsCode(
        request: SMSLoginRequest,
        callback: (DataSource2<Boolean>) -> Unit
    ) = delegate?.getSmsCode(request, callback) ?: Unit

    override fun loginPhone(request: SMSLoginRequest, callback: LoginCallback) =
        delegate?.loginPhone(request, callback) ?: Unit

    override fun loginOnePass(callback: LoginCallback) =
        delegate?.loginOnePass(callback) ?: Unit

    /**
     * Falls back to UNKNOWN in two cases, when no delegate exists and when the delegate itself
     * returns null, so this getter never yields null even though its type allows it.
     */
    override val operatorType: OperatorType?
        get() = delegate?.operatorType ?: OperatorType.UNKNOWN

    /**
     * isPlainText is passed on unchanged, including when it is null.
     */
    override fun getPhoneNumber(
        callback: (DataSource2<String>) -> Unit,
        isPlainText: Boolean?
    ) = delegate?.getPhoneNumber(callback, isPlainText) ?: Unit

    override fun loginQQ(activity: Activity, callback: LoginCallback) =
        delegate?.loginQQ(activity, callback) ?: Unit

    override fun loginWeibo(activity: Activity, callback: LoginCallback) =
        delegate?.loginWeibo(activity, callback) ?: Unit

    override fun loginWeChat(activity: Activity, callback: LoginCallback) =
        delegate?.loginWeChat(activity, callback) ?: Unit

    override fun loginNetease(activity: Activity, callback: LoginCallback) =
        delegate?.loginNetease(activity, callback) ?: Unit

    override fun getPresetProfile(callback: (DataSource2<PresetProfile?>) -> Unit) =
        delegate?.getPresetProfile(callback) ?: Unit

    override fun bindPhone(request: SMSLoginRequest, callback: BindCallback) =
        delegate?.bindPhone(request, callback) ?: Unit

    override fun bindOnePass(callback: BindCallback) =
        delegate?.bindOnePass(callback) ?: Unit

    override fun initUrsSdk(application: Application, initConfig: UrsInitConfig) =
        delegate?.initUrsSdk(application, initConfig) ?: Unit
    /**
     * Unlike the other members, this one has no fallback value, so callers get null when no
     * delegate was found.
     */
    override fun logMonitor(): MonitorLogger? = delegate?.logMonitor()
    override fun attachCoroutineScope(scope: CoroutineContextHolder) =
        delegate?.attachCoroutineScope(scope) ?: Unit

    /**
     * The overseas social and mail members from here on forward in the same way; whether any of
     * them does something depends on which class from delegateList was loaded.
     */
    override fun loginFacebook(
        activity: FragmentActivity,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) =
        delegate?.loginFacebook(activity, callback) ?: Unit

    override fun loginGoogle(
        activity: FragmentActivity,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) =
        delegate?.loginGoogle(activity, callback) ?: Unit

    override fun loginSnapchat(
        activity: FragmentActivity,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) =
        delegate?.loginSnapchat(activity, callback) ?: Unit

    override fun loginTwitter(
        activity: FragmentActivity,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) =
        delegate?.loginTwitter(activity, callback) ?: Unit

    override fun overSeaAcquireMailCode(
        request: MailLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) =
        delegate?.overSeaAcquireMailCode(request, callback) ?: Unit

    override fun overSeaAcquireSMSCode(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) =
        delegate?.overSeaAcquireSMSCode(request, callback) ?: Unit

    override fun overSeaAnonymousLogin(callback: (Resource<String, MiddleLoginUser>) -> Unit) =
        delegate?.overSeaAnonymousLogin(callback) ?: Unit

    /**
     * Bind and unbind members report through Resource with an Any payload, while login members
     * carry MiddleLoginUser; the callback is handed over as is, with no adapting in between.
     */
    override fun overSeaBindFacebook(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) =
        delegate?.overSeaBindFacebook(activity, callback) ?: Unit

    override fun overSeaBindGoogle(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) =
        delegate?.overSeaBindGoogle(activity, callback) ?: Unit

    override fun overSeaBindMail(
        request: MailLoginRequest,
        callback: (Resource<String, Any>) -> Unit
    ) =
        delegate?.overSeaBindMail(request, callback) ?: Unit

    override fun overSeaBindPhone(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) =
        delegate?.overSeaBindPhone(request, callback) ?: Unit

    override fun overSeaBindSnapchat(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) =
        delegate?.overSeaBindSnapchat(activity, callback) ?: Unit

    override fun overSeaBindTwitter(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) =
        delegate?.overSeaBindTwitter(activity, callback) ?: Unit

    override fun overSeaInitedBindPhone(
        request: SMSLoginRequest,
        callback: (Resource<String, InitBindPhoneMeta>) -> Unit
    ) =
        delegate?.overSeaInitedBindPhone(request, callback) ?: Unit

    override fun overSeaMailLogin(
        request: MailLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) =
        delegate?.overSeaMailLogin(request, callback) ?: Unit

    override fun overSeaPhoneLogin(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) =
        delegate?.overSeaPhoneLogin(request, callback) ?: Unit

    override fun overSeaSnsBindPhoneAndLogin(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) =
        delegate?.overSeaSnsBindPhoneAndLogin(request, callback) ?: Unit

    override fun overSeaUnBindSnapchat(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) =
        delegate?.overSeaUnBindSnapchat(activity, callback) ?: Unit

    override fun overSeaUnbindFacebook(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) =
        delegate?.overSeaUnbindFacebook(activity, callback) ?: Unit

    override fun overSeaUnbindGoogle(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) =
        delegate?.overSeaUnbindGoogle(activity, callback) ?: Unit

    override fun overSeaUnbindTwitter(
        activity: FragmentActivity,
        callback: (Resource<String, Any>) -> Unit
    ) =
        delegate?.overSeaUnbindTwitter(activity, callback) ?: Unit

    /**
     * The map and the callback go to the delegate exactly as received.
     */
    override fun initMiddleProfile(
        map: Map<String, Any>,
        callback: (Resource<Map<String, Any>, Any>) -> Unit
    ) =
        delegate?.initMiddleProfile(map, callback) ?: Unit

    override fun accountBindList(
        factory: LoginTypeProvider,
        callback: (Resource<String, List<AccountBindInfo>>) -> Unit
    ) =
        delegate?.accountBindList(factory, callback) ?: Unit

    /**
     * logout also falls back to Unit; this class keeps no session state of its own, so without a
     * delegate there is nothing here to clear.
     */
    override fun logout(context: Context) = delegate?.logout(context) ?: Unit
}
