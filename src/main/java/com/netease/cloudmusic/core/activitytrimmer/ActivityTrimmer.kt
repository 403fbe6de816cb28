/*
 * Acts as the public entry point: install registers the activity tracker and the memory-trim
 * handler on the application, enable gates finishing in both, and hasActivity searches the tracked
 * activities.
 */
package com.netease.cloudmusic.core.activitytrimmer

import android.app.Application
import android.util.SparseArray
import com.netease.cloudmusic.INoProguard
import java.lang.reflect.Proxy
import unnamed.EnableToggle

/**
 * 清理无用 Activity 的插件
 */
object ActivityTrimmer : EnableToggle, INoProguard {

    private lateinit var application: Application

    const val TAG = "ActivityTrimmer"

    fun install(application: Application) {
        // A second install call returns here, so the callbacks are never registered twice.
        if (this::application.isInitialized) {
            return
        }
        this.application = application
        ActivityStackTracker.register(application)
        ComponentTrimmer.register(application)
    }

    inline fun <reified T> noOpDelegate(): T {
        return Proxy.newProxyInstance(
            T::class.java.classLoader,
            arrayOf(T::class.java),
            NoOpInvocationHandler
        ) as T
    }

    fun hasActivity(className: String): Boolean {
        return ActivityStackTracker.hasActivity(className)
    }

    /**
     * Passes only the values, in ascending key order. Callers reach it through
     * with(ActivityTrimmer).
     */
    internal inline fun <T> SparseArray<T>.forEach(action: (T) -> Unit) {
        for (i in 0 until size()) {
            action(get(keyAt(i)))
        }
    }

    var enable: Boolean = true
        private set

    override fun setEnable(enable: Boolean) {
        this.enable = enable
    }
}
