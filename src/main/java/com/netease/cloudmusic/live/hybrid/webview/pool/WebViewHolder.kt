/*
 * Builds a view once, asynchronously on the main-thread scope, and hands it to callers who may ask
 * for it before building ends. buildValue publishes a deferred under the mutex and then launches
 * the provider. getValue returns the cached view, or else awaits that deferred. cancel stops the
 * scope and any build still pending.
 */
package com.netease.cloudmusic.live.hybrid.webview.pool

import android.view.View
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.netease.cloudmusic.live.hybrid.webview.WebViewLogger

/**
 * 提供WebView的一次性异步构造能力
 */
class WebViewHolder(private val provider: () -> View?) {

    private var view: View? = null
    /**
     * Non-null only while a build is in progress.
     */
    private var deferred: CompletableDeferred<View?>? = null
    private val scope: CoroutineScope = MainScope()
    private val mutex = Mutex()

    suspend fun buildValue() {
        mutex.withLock {
            deferred = CompletableDeferred()
        }
        scope.launch {
            WebViewLogger.logDebug("[pool] start build")
            val builder = provider()
            // Completes the deferred before locking, because getValue holds the mutex while it
            // awaits; reversing these steps would block both sides forever.
            deferred?.complete(builder)
            mutex.withLock {
                view = builder
                deferred = null
            }
            WebViewLogger.logDebug("[pool] end build")
        }
    }

    suspend fun getValue(): View? {
        mutex.withLock {
            view?.let { return it }
            // Gives null when no build has started or when the await throws.
            return try {
                deferred?.await()
            } catch (e: Throwable) {
                null
            }
        }
    }

    fun cancel() {
        scope.cancel()
    }
}
