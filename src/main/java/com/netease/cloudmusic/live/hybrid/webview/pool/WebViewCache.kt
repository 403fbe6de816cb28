/*
 * Keeps a pool of pre-inflated web view layouts, built on a main-thread scope. prepare fills the
 * pool up to config.num. getValue takes the newest holder and, when config accepts the size
 * counted before removal, adds one replacement. clear cancels and drops every holder, and critical
 * memory trim levels trigger it. The list is guarded by synchronizing on this object, and building
 * happens outside the lock.
 */
package com.netease.cloudmusic.live.hybrid.webview.pool

import android.content.ComponentCallbacks2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.live.R
import com.netease.cloudmusic.live.hybrid.webview.WebViewLogger
import com.netease.cloudmusic.live.ihybrid.IWebViewPool
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.ComponentCallbacksListener
import unnamed.WebPoolConfig
import unnamed.createMainScope

object WebViewCache : ComponentCallbacksListener(), IWebViewPool {

  private val scope = createMainScope()
  private val cache = mutableListOf<WebViewHolder>()

  //预加载WEBVIEW
  private val provider: () -> View? = {
    val context = ApplicationWrapper.getInstance()
    var view: View? = null
    val layoutInflater = LayoutInflater.from(context).cloneInContext(context)
    runCatching {
      // With no parent, the inflated view has no layout params, so MATCH_PARENT is set for both
      // sides below. An inflate error is logged, and the provider then returns null.
      layoutInflater.inflate(R.layout.hybrid_webview_layout, null, false)
    }.onSuccess {
      view = it
    }.onFailure {
      WebViewLogger.logDebug("[pool] preload inflateError") {
        it
      }
    }
    view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    view
  }

  var config = WebPoolConfig()

  private fun doPrepare(isFirst: Boolean = false) {
    // 非首次调用且为单例模式时不预创建
    if (isFirst || !config.isSingleMode()) {
      WebViewLogger.log("[pool] start prepare, first=$isFirst")
      val list = synchronized(this@WebViewCache) {
        val size = cache.size
        // When the pool already holds num or more, i is zero or negative and nothing is added. For
        // example, num 3 with size 1 adds 2 holders.
        val i = config.num - size
        mutableListOf<WebViewHolder>().apply {
          repeat(i) {
            add(WebViewHolder(provider))
          }
        }.also {
          cache.addAll(it)
        }
      }
      // Holders are built after the lock is released.
      scope.launch {
        list.forEach {
          it.buildValue()
        }
      }
      WebViewLogger.log("[pool] end prepare")
    }
  }

  fun clear() {
    WebViewLogger.log("[pool] start clear")
    synchronized(this@WebViewCache) {
      cache.iterator().apply {
        while (hasNext()) {
          // Each holder is cancelled before the list is emptied.
          next().cancel()
        }
      }
      cache.clear()
    }
    WebViewLogger.log("[pool] end clear")
  }

  suspend fun getValue(): View? {
    val pair = synchronized(this@WebViewCache) {
      val size = cache.size
      // The size is read before removal. For example, with 2 holders, accepts receives 2 and one
      // holder remains.
      cache.removeLastOrNull() to size
    }
    WebViewLogger.log("[pool] getValue found=${pair.first}, size=${pair.second}")
    if (config.accepts(pair.second)) {
      WebViewLogger.log("[pool] start restore")
      // The replacement is added under the lock and built outside it.
      synchronized(this@WebViewCache) {
        WebViewHolder(provider).also {
          cache.add(it)
        }
      }.buildValue()
      WebViewLogger.log("[pool] end restore")
    }
    return pair.first?.getValue()
  }

  fun get(): View? {
    // Blocks the calling thread until getValue returns.
    return runBlocking { getValue() }
  }

  override fun onTrimMemory(level: Int) {
    // Only TRIM_MEMORY_RUNNING_CRITICAL and higher levels empty the pool.
    if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      clear()
    }
  }

  override fun prepare() {
    // Passed as the first call, so the pool is filled even in single mode.
    doPrepare(true)
  }
}
