package com.netease.live.login.interfaces

import android.app.Activity
import android.content.Context
import com.netease.cloudmusic.INoProguard
import com.netease.live.login.meta.AbsLoginConfig
import com.netease.live.login.meta.OperatorType
import com.netease.live.login.meta.PresetProfile
import com.netease.live.login.meta.SMSLoginRequest
import unnamed.BindCallback
import unnamed.DataSource2
import unnamed.LoginCallback

/**
 * 登录模块
 */
interface ILiveHomeLogin : INoProguard {
    /**
     * @param callback [true]话单闭环，请立即登录；[false]盒子初始化失败，不能登录
     */
    fun init(context: Context, config: AbsLoginConfig, callback: (result: DataSource2<Boolean>) -> Unit)

    /**
     * 获取符合条件预设的数据，国内客户端使用
     */
    fun getPresetProfile(callback: (DataSource2<PresetProfile?>) -> Unit)

    /**
     * 获取移动、联通、电信运营商类型
     */
    val operatorType: OperatorType?

    /**
     * 获取手机号，透传类型结果
     * 获取手机号接口，提前调用，无需回调，提高一键登陆成功率
     *
     * @param isPlainText ！不要传true。true-返回[脱敏]手机号，用于界面显示；false-返回[明文]手机号。默认值[false]，
     */
    fun getPhoneNumber(callback: (DataSource2<String>) -> Unit, isPlainText: Boolean? = false)

    /**
     * 一键登录，透传类型结果
     * 获取token后，服务器换取用户信息
     */
    fun loginOnePass(callback: LoginCallback)

    /**
     * 免密绑定手机号，过程接口；透传类型结果
     * 绑定后不代表完成，还需要调用统一登录接口
     */
    fun bindOnePass(callback: BindCallback)

    /**
     * 获取验证码
     */
    fun getSmsCode(req: SMSLoginRequest, callback: (DataSource2<Boolean>) -> Unit)

    /**
     * 校验验证码并登录，
     */
    fun loginPhone(req: SMSLoginRequest, callback: LoginCallback)

    /**
     * 绑定手机号，过程接口；透传类型结果
     * 绑定后不代表完成，还需要调用统一登录接口
     */
    fun bindPhone(req: SMSLoginRequest, callback: BindCallback)

    /**
     * 微信登录
     * [activity]微信SDK获取授权登录用
     */
    fun loginWeChat(activity: Activity, callback: LoginCallback)

    /**
     * 微博登录
     * [activity]微博SDK界面展示用
     */
    fun loginWeibo(activity: Activity, callback: LoginCallback)

    /**
     * QQ登录
     * [activity]QQ SDK界面展示用
     */
    fun loginQQ(activity: Activity, callback: LoginCallback)

    /**
     * 网易登录
     * [activity]弹出框，从[activity]起始弹出
     */
    fun loginNetease(activity: Activity, callback: LoginCallback)
}
