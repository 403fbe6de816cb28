/*
 * Exposes two network checks as LiveData for the login bind flow: an intercept check keyed by a
 * type string, and a push login bind check that takes no input. Both data sources are built lazily
 * on viewModelScope and share one AccountApi instance, which is created on first use. The paused
 * flag changes only through pause and resume, and it is read only by isActive.
 */
package com.netease.bae.user.login.bind

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.i.bind.AccountApi
import com.netease.bae.user.i.meta.InterceptBind
import com.netease.bae.user.i.meta.PushBindMeta
import com.netease.cloudmusic.datasource.DataSourceFactory
import unnamed.Resource

/**
 * 账号检查视图模型
 * 使用数据源检查账号拦截与推送绑定状态
 */
class AccountCheckViewModel : ViewModel() {

    /**
     * The observe methods never read this flag, so a load still runs while paused.
     */
    private var paused = false

    /**
     * Built once on first access. If building the API through the quick Retrofit factory throws,
     * the service is created directly from the app Retrofit instead.
     */
    private val accountApi by lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(appRetrofit, AccountApi::class.java)
        }.getOrElse {
            appRetrofit.create(AccountApi::class.java)
        }
    }


    // 拦截检查数据源
    private val source by DataSourceFactory.lazySource<String, InterceptBind>(viewModelScope) { type ->
        accountApi.interceptCheck(type)
    }

    // 推送登录绑定数据源
    private val pushBindSource by DataSourceFactory.lazySource<String, PushBindMeta>(viewModelScope) {
        // The lambda ignores its key, so the value passed to load (an empty string in
        // observePushBind) has no effect on the request.
        accountApi.pushLoginBind()
    }

    /**
     * 检查拦截绑定状态
     * @param interceptType 拦截类型参数
     * @return LiveData包装的拦截绑定结果
     */
    fun observeIntercept(interceptType: String): LiveData<Resource<String, InterceptBind>> {
        return source.load(interceptType)
    }

    /**
     * 暂停操作
     */
    fun pause() {
        paused = true
    }

    /**
     * 获取推送绑定状态
     * @return LiveData包装的推送登录绑定结果
     */
    fun observePushBind(): LiveData<Resource<String, PushBindMeta>> {
        return pushBindSource.load("")
    }

    /**
     * 恢复操作
     */
    fun resume() {
        paused = false
    }

    /**
     * 检查是否处于活动状态
     */
    fun isActive(): Boolean {
        return !paused
    }
}
