/*
 * Declares the overseas login operations: email and SMS code requests, login and binding, and
 * third-party login, bind and unbind for four providers. It also covers guest login,
 * middle-profile initialisation, SDK setup and logout. None of the operations is a suspend
 * function, so every result comes back only through a callback carrying a `Resource`. Login-style
 * calls return `MiddleLoginUser`, and bind or unbind calls return `Any`. The initial phone bind
 * returns `InitBindPhoneMeta`, which reports whether the bind succeeded, the current user and any
 * user already holding the number. Profile initialisation types its `Resource` with `Map<String,
 * Any>` in place of `String`.
 */
package com.netease.live.login.interfaces

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.INoProguard
import com.netease.live.login.meta.AccountBindInfo
import com.netease.live.login.meta.InitBindPhoneMeta
import com.netease.live.login.meta.MailLoginRequest
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.SMSLoginRequest
import com.netease.live.login.meta.UrsInitConfig
import unnamed.CoroutineContextHolder
import unnamed.MonitorLogger
import unnamed.LoginTypeProvider
import unnamed.Resource

/**
 * Each third-party call takes a `FragmentActivity`, while the email and SMS calls take a request
 * object instead. `logMonitor` may return null, so callers must handle a missing logger.
 * `initUrsSdk` needs the `Application`, not just any `Context`.
 */
interface ILiveAbroadLogin : INoProguard {
    
    /**
     * 用户初始化-邮箱获取验证码
     */
    fun overSeaAcquireMailCode(request: MailLoginRequest, callback: (Resource<String, MiddleLoginUser>) -> Unit)

    /**
     * 用户初始化-邮箱登录
     */
    fun overSeaMailLogin(request: MailLoginRequest, callback: (Resource<String, MiddleLoginUser>) -> Unit)

    /**
     * 用户初始化-邮箱绑定
     */
    fun overSeaBindMail(request: MailLoginRequest, callback: (Resource<String, Any>) -> Unit)

    /**
     * 用户初始化-手机获取验证码
     */
    fun overSeaAcquireSMSCode(request: SMSLoginRequest, callback: (Resource<String, MiddleLoginUser>) -> Unit)

    /**
     * 用户初始化-手机登录
     */
    fun overSeaPhoneLogin(request: SMSLoginRequest, callback: (Resource<String, MiddleLoginUser>) -> Unit)

    /**
     * 用户初始化-手机绑定
     */
    fun overSeaBindPhone(request: SMSLoginRequest, callback: (Resource<String, MiddleLoginUser>) -> Unit)

    /**
     * 用户初始化-手机初始化绑定
     */
    fun overSeaInitedBindPhone(request: SMSLoginRequest, callback: (Resource<String, InitBindPhoneMeta>) -> Unit)

    /**
     * 用户初始化-第三方登录后绑定手机并登录
     */
    fun overSeaSnsBindPhoneAndLogin(
        request: SMSLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    )

    //region SNS相关

    /**
     * 第三方登录 Facebook
     */
    fun loginFacebook(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit)

    /**
     * 第三方登录 Google
     */
    fun loginGoogle(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit)

    /**
     * 第三方登录 Snapchat
     */
    fun loginSnapchat(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit)

    /**
     * 第三方登录 Twitter
     */
    fun loginTwitter(activity: FragmentActivity, callback: (Resource<String, MiddleLoginUser>) -> Unit)

    /**
     * 第三方绑定 Facebook
     */
    fun overSeaBindFacebook(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit)

    /**
     * 第三方绑定 Google
     */
    fun overSeaBindGoogle(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit)

    /**
     * 第三方绑定 Snapchat
     */
    fun overSeaBindSnapchat(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit)

    /**
     * 第三方绑定 Twitter
     */
    fun overSeaBindTwitter(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit)

    /**
     * 第三方解绑 Facebook
     */
    fun overSeaUnbindFacebook(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit)

    /**
     * 第三方解绑 Google
     */
    fun overSeaUnbindGoogle(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit)

    /**
     * 第三方解绑 Snapchat
     */
    fun overSeaUnBindSnapchat(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit)

    /**
     * 第三方解绑 Twitter
     */
    fun overSeaUnbindTwitter(activity: FragmentActivity, callback: (Resource<String, Any>) -> Unit)

    /**
     * 获取绑定列表
     */
    fun accountBindList(provider: LoginTypeProvider, callback: (Resource<String, List<AccountBindInfo>>) -> Unit)


    //endregion

    //region 游客相关

    /**
     * 游客登录
     */
    fun overSeaAnonymousLogin(callback: (Resource<String, MiddleLoginUser>) -> Unit)

    //endregion

    //region 中级版个人信息初始化

    fun initMiddleProfile(params: Map<String, Any>, callback: (Resource<Map<String, Any>, Any>) -> Unit)

    //endregion

    fun logMonitor(): MonitorLogger?

    fun attachCoroutineScope(holder: CoroutineContextHolder)

    /**
     * 初始化登录SDK
     */
    fun initUrsSdk(app: Application, config: UrsInitConfig)

    /**
     * 登录注销
     */
    fun logout(context: Context)
}
