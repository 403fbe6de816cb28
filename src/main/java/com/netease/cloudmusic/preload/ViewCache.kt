/*
 * Inflates views ahead of time on the IO dispatcher and hands them out one at a time. preload
 * launches a job that builds up to count views; each view goes into cachedViews, or straight to a
 * fetch that is already waiting. fetch takes the oldest cached view first. If the cache is empty
 * and an inflation is in progress, fetch blocks until that view arrives. If nothing is being
 * inflated, it marks the cache released and returns null. Any fetch that gets past the cache
 * cancels the preload job, and all shared state changes under the cachedViews monitor.
 */
package com.netease.cloudmusic.preload

import android.view.LayoutInflater
import android.view.View
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield

/**
 * Description：View 缓存加载类，用于提供提前实例化 View 的能力
 *
 * @property provide  通过 LayoutInflater 提供 View 的方式，返回实例化后的 View
 */
internal class ViewCache constructor(
    private val scope: CoroutineScope,
    private val inflater: LayoutInflater,
    private val provide: (inflater: LayoutInflater) -> View,
) {

    private val cachedViews = arrayListOf<View>()

    private var pendingFetch: CompletableDeferred<View>? = null

    private var loading = false

    @Volatile
    private var released = false

    private var preloadJob: Job? = null

    fun fetch(): View? {

        if (released) return null

        synchronized(cachedViews) {

            if (cachedViews.isNotEmpty()) {
                // 已有缓存，获取第一个
                return cachedViews.removeAt(0)
            }
        }

        return synchronized(cachedViews) {

            val deferred = if (loading) {
                CompletableDeferred<View>().also {
                    // 获取 PendingFetch，等待预加载
                    pendingFetch = it
                }
            } else {
                // With no inflation in flight, released stops later preload iterations and makes
                // future fetch calls return null at once.
                released = true
                null
            }

            // 未在加载，自然也无需 Pending, 直接返回 null
            deferred
        }?.let {
            // 在当前线程上阻塞等待预加载结果
            runBlocking(GlobalScope.coroutineContext) { it.await() }
        }.also {
            // 获取结束后终止预加载的任务
            synchronized(cachedViews) {
                preloadJob?.cancel()
            }
        }
    }

    fun preload(count:Int) {
        val job = scope.launch(Dispatchers.IO) {
            repeat(count) {
                if (released) return@launch
                yield()
                synchronized(cachedViews) {
                    // 标记为加载中
                    loading = true
                }
                val view = provide(inflater)
                synchronized(cachedViews) {
                    loading = false

                    val pending = pendingFetch
                    // A blocked fetch receives this view directly instead of it entering the
                    // cache.
                    if (pending != null) {
                        pendingFetch = null
                        pending.complete(view)
                    } else {
                        cachedViews.add(view)
                    }
                }
            }
        }
        synchronized(cachedViews) {
            preloadJob = job
        }
    }
}
