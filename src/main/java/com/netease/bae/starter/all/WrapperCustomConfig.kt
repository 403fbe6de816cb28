/*
 * Wraps another ICustomConfig and forwards every call to it, with two changes. First,
 * getCustomSettingConfig reads through the wrapped getAppCustomConfig under a fixed app key.
 * Second, in debug builds, the first call to getCustomSettingConfig or to either
 * getAppCustomConfig overload logs a stack trace. This shows which caller reads config first. The
 * volatile first flag is the only state the wrapper keeps.
 */
package com.netease.bae.starter.all

import android.util.Log
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.utils.AppUtils
import okhttp3.Interceptor
import unnamed.UrlMatcher

class WrapperCustomConfig(val real: ICustomConfig) :
    ICustomConfig {

    /**
     * Shared by the three logging methods. Once any of them clears it, none of them logs again for
     * this wrapper instance.
     */
    @Volatile
    private var first = true

    override fun init(isDebug: Boolean) {
        real.init(isDebug)
    }

    /**
     * Does not call the wrapped getCustomSettingConfig. It reads app config under the fixed key
     * instead, passing defaultValue and keys through unchanged.
     */
    override fun <T> getCustomSettingConfig(defaultValue: T, vararg keys: String): T {
        if (AppUtils.isAppDebug() && first) {
            // The Throwable is never thrown; it is only there so Log.d prints the current call
            // stack.
            Log.d("#Initializer#", "getConfig", Throwable())
            first = false
        }
        return real.getAppCustomConfig("YOUR_CUSTOM_CONFIG_APP_KEY", defaultValue, *keys)
    }

    override fun <T> getCustomConfigByAlias(defaultValue: T, vararg keys: String): T {
        return real.getCustomConfigByAlias(defaultValue, *keys)
    }

    /**
     * This overload returns nothing itself; the wrapped config delivers the value through
     * callback.
     */
    override fun <T> getMainAppCustomConfig(
        defaultValue: T,
        callback: T.() -> Unit,
        vararg keys: String
    ) {
        return real.getMainAppCustomConfig(defaultValue, callback, *keys)
    }

    override fun <T : Any?> getMainAppCustomConfig(defaultValue: T, vararg keys: String): T {
        return real.getMainAppCustomConfig(defaultValue, *keys)
    }

    override fun <T> getAppCustomConfig(
        appKey: String,
        defaultValue: T,
        callback: T.() -> Unit,
        vararg keys: String
    ) {
        // Same one-time debug logging as in getCustomSettingConfig, checking and clearing the same
        // flag.
        if (AppUtils.isAppDebug() && first) {
            Log.d("#Initializer#", "getConfig", Throwable())
            first = false
        }
        return real.getAppCustomConfig(appKey, defaultValue, callback, *keys)
    }

    override fun <T> getAppCustomConfig(
        appKey: String,
        defaultValue: T,
        vararg keys: String
    ): T {
        if (AppUtils.isAppDebug() && first) {
            Log.d("#Initializer#", "getConfig", Throwable())
            first = false
        }
        return real.getAppCustomConfig(appKey, defaultValue, *keys)
    }

    /**
     * From here on, each method is a plain pass-through to real, with no logging.
     */
    override fun addListener(listener: () -> Unit) {
        real.addListener(listener)
    }

    override fun fetch() {
        real.fetch()
    }

    override fun clearConfig() {
        real.clearConfig()
    }

    override fun addBucketInterceptor(bucketInterceptor: UrlMatcher) {
        real.addBucketInterceptor(bucketInterceptor)
    }

    override fun removeBucketInterceptor(bucketInterceptor: UrlMatcher) {
        real.removeBucketInterceptor(bucketInterceptor)
    }

    override fun getConfigBucket(appKey: String): Long {
        return real.getConfigBucket(appKey)
    }

    override fun getInterceptor(): Interceptor? {
        return real.getInterceptor()
    }

}
