package com.netease.cloudmusic.core.icustomconfig

import com.netease.cloudmusic.INoProguard
import okhttp3.Interceptor
import unnamed.UrlMatcher

/**
 * Values are read by a chain of keys passed as varargs. T is inferred from defaultValue, so pass
 * the default with the type you expect back. The callback overloads deliver the value through the
 * callback instead of returning it. Bucket lookups are per appKey, and init(enableBucket) turns
 * bucketing on or off.
 */
interface ICustomConfig : INoProguard {

    /**
     * 主动fetch配置
     */
    fun fetch()

    /**
     * 允许动态添加
     */
    fun addListener(listener: () -> Unit)

    /**
     * 主APP配置获取
     * @param defaultValue 默认值
     * @param keys 配置链
     */
    fun <T> getMainAppCustomConfig(defaultValue: T, vararg keys: String): T

    /**
     * 获取指定APP配置
     * @param defaultValue 默认值
     * @param keys 配置链
     */
    fun <T> getAppCustomConfig(appKey: String, defaultValue: T, vararg keys: String): T

    /**
     * 主APP配置获取
     * @param defaultValue 默认值
     * @param callback
     * @param keys
     */
    fun <T> getMainAppCustomConfig(defaultValue: T, callback: ((T) -> Unit), vararg keys: String)

    /**
     * @param defaultValue 默认值
     * @param callback
     * @param keys
     */
    fun <T> getAppCustomConfig(
        appKey: String,
        defaultValue: T,
        callback: ((T) -> Unit),
        vararg keys: String,
    )

    /**
     * 按别名获取自定义配置
     */
    fun <T> getCustomConfigByAlias(defaultValue: T, vararg keys: String): T

    /**
     * 获取设置配置
     */
    fun <T> getCustomSettingConfig(defaultValue: T, vararg keys: String): T

    /**
     * 获取指定app桶
     */
    fun getConfigBucket(appKey: String): Long

    /**
     * 添加桶Url匹配
     */
    fun addBucketInterceptor(matcher: UrlMatcher)

    /**
     * 移除桶Url匹配
     */
    fun removeBucketInterceptor(matcher: UrlMatcher)

    /**
     * 桶logKit拦截器
     */
    fun getInterceptor(): Interceptor?

    /**
     * 初始化配置开关
     */
    fun init(enableBucket: Boolean)

    /**
     * 清空配置
     */
    fun clearConfig()
}
