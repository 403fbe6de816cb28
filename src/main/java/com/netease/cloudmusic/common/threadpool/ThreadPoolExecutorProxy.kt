/*
 * Subclasses ThreadPoolExecutor so each pool registers itself with ThreadPoolMonitor on
 * construction and unregisters on shutdown or shutdownNow. Every constructor passes its settings
 * straight to the superclass and then calls register, with or without a name. The key for both
 * calls is kept in monitorKey. It starts as the runtime class name and is replaced by a non-empty
 * name during register. ExecutorsProxy builds its cached and fixed pools from this class.
 */
package com.netease.cloudmusic.common.threadpool

import android.text.TextUtils

import androidx.annotation.Keep

import java.util.concurrent.BlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import unnamed.ThreadPoolMonitor

/**
 * The class is open, so for a subclass's unnamed instances the fallback key is that subclass's own
 * class name.
 */
@Keep
open class ThreadPoolExecutorProxy : ThreadPoolExecutor {

    constructor(corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long,
                unit: TimeUnit?, workQueue: BlockingQueue<Runnable>?):super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue) {
        register()
    }
    constructor(corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long,
                unit: TimeUnit?, workQueue: BlockingQueue<Runnable>?, name: String) : super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue) {
        register(name)
    }

    constructor(corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long,
                unit: TimeUnit?, workQueue: BlockingQueue<Runnable>?,
                threadFactory: ThreadFactory?) : super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory) {
        register()
    }



    constructor(corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long,
                unit: TimeUnit?, workQueue: BlockingQueue<Runnable>?,
                threadFactory: ThreadFactory?, name: String) : super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory) {
        register(name)
    }

    constructor(corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long,
                unit: TimeUnit?, workQueue: BlockingQueue<Runnable>?,
                handler: RejectedExecutionHandler?) : super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler) {
        register()
    }

    constructor(corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long,
                unit: TimeUnit?, workQueue: BlockingQueue<Runnable>?,
                handler: RejectedExecutionHandler?, name: String) : super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler) {
        register(name)
    }

    constructor(corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long,
                unit: TimeUnit?, workQueue: BlockingQueue<Runnable>?,
                threadFactory: ThreadFactory?, handler: RejectedExecutionHandler?) : super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler) {
        register()
    }

    constructor(corePoolSize: Int, maximumPoolSize: Int, keepAliveTime: Long,
                unit: TimeUnit?, workQueue: BlockingQueue<Runnable>?,
                threadFactory: ThreadFactory?, handler: RejectedExecutionHandler?,
                name: String) : super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler) {
        register(name)
    }

    /**
     * A non-empty name overwrites monitorKey and becomes the key. A null or empty name leaves
     * monitorKey as the class name and registers under it, so unRegister later uses exactly the
     * registered key. For example, register("") on a plain instance keys it as
     * com.netease.cloudmusic.common.threadpool.ThreadPoolExecutorProxy.
     */
    private fun register(name: String? = null) {
        if (!TextUtils.isEmpty(name)) {
            monitorKey = name!!
            ThreadPoolMonitor.register(name!!, this)
        } else {
            ThreadPoolMonitor.register(javaClass.name, this)
        }

    }

    /**
     * The pool stops accepting tasks first and then drops its monitor entry. Tasks already queued
     * keep running after the entry is gone.
     */
    override fun shutdown() {
        super.shutdown()
        unRegister()
    }

    /**
     * The monitor entry is dropped before workers are interrupted and the queue is drained, which
     * is the reverse of the order in shutdown.
     */
    override fun shutdownNow(): MutableList<Runnable> {
        unRegister()
        return super.shutdownNow()
    }

    /**
     * This initializer is declared after the constructors but runs once the superclass constructor
     * returns and before any constructor body. The class-name default is therefore in place before
     * register runs and can be overwritten by it.
     */
    private var monitorKey: String = javaClass.name

    private fun unRegister() {
        ThreadPoolMonitor.unregister(monitorKey)
    }
}
