/*
 * Wraps ScheduledThreadPoolExecutor so each instance is registered with ThreadPoolMonitor when it
 * is built and unregistered when it is shut down. Every constructor passes its pool arguments to
 * the superclass and then calls register. The optional name is stored so that shutdown and
 * shutdownNow can rebuild the same key.
 */
package com.netease.cloudmusic.common.threadpool

import android.text.TextUtils

import androidx.annotation.Keep

import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory

import unnamed.ThreadPoolMonitor

@Keep
class ScheduleThreadPoolExecutorProxy : ScheduledThreadPoolExecutor {

    /**
     * Holds the name given at construction, or null for constructors without one, so that
     * unRegister can rebuild the key that register used.
     */
    private var monitorName: String? = null

    constructor(corePoolSize: Int):super(corePoolSize) {
        register()
    }

    constructor(corePoolSize: Int, name: String) : super(corePoolSize) {
        register(name)
    }

    constructor(corePoolSize: Int,
                threadFactory: ThreadFactory?) : super(corePoolSize, threadFactory) {
        register()
    }

    constructor(corePoolSize: Int,
                threadFactory: ThreadFactory?, name: String) : super(corePoolSize, threadFactory) {
        register(name)
    }

    constructor(corePoolSize: Int,
                handler: RejectedExecutionHandler?) : super(corePoolSize, handler) {
        register()
    }

    constructor(corePoolSize: Int,
                handler: RejectedExecutionHandler?, name: String) : super(corePoolSize, handler) {
        register(name)
    }

    constructor(corePoolSize: Int, threadFactory: ThreadFactory?,
                handler: RejectedExecutionHandler?) : super(corePoolSize, threadFactory, handler) {
        register()
    }

    constructor(corePoolSize: Int, threadFactory: ThreadFactory?,
                handler: RejectedExecutionHandler?, name: String) : super(corePoolSize, threadFactory, handler) {
        register(name)
    }

    /**
     * A non-empty name is used as the key. A null or empty name falls back to the runtime class
     * name: register("") keys the pool as
     * com.netease.cloudmusic.common.threadpool.ScheduleThreadPoolExecutorProxy, so unnamed
     * instances of one class share a key.
     */
    private fun register(name: String? = null) {
        monitorName = name
        if (!TextUtils.isEmpty(name)) {
            ThreadPoolMonitor.register(name!!, this)
        } else {
            ThreadPoolMonitor.register(javaClass.name, this)
        }
    }

    override fun shutdown() {
        super.shutdown()
        unRegister()
    }

    /**
     * The monitor entry is removed before the pool is stopped and its queued tasks are returned,
     * which is the reverse of the order in shutdown.
     */
    override fun shutdownNow(): MutableList<Runnable?> {
        unRegister()
        return super.shutdownNow()
    }

    /**
     * Applies the same empty-name test as register, so the key removed matches the one registered.
     */
    private fun unRegister() {
        ThreadPoolMonitor.unregister(if (!TextUtils.isEmpty(monitorName)) monitorName!! else javaClass.name)
    }
}
