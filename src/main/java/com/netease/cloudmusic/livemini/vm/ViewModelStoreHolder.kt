/*
 * Exposes a ViewModelStore looked up by integer key in ViewModelStoreRegistry and removes that
 * entry on release. Both paths first check the thread and send a serialized stack trace to
 * StackTraceReporter.callback when off the main thread, then proceed anyway.
 */
package com.netease.cloudmusic.livemini.vm

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.netease.cloudmusic.utils.IoUtils

class ViewModelStoreHolder(
    private val key: Int
) : ViewModelStoreOwner {
    // Reports the current stack trace when accessed off the main thread.
    private fun validate() {
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            val result = IoUtils.serializeThrowable(Throwable())
            StackTraceReporter.callback(result)
        }
    }

    fun release() {
        // Exceptions from reporting or removal are printed, not rethrown.
        try {
            validate()
            ViewModelStoreRegistry.remove(key)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val viewModelStore: ViewModelStore
        get() {
            validate()
            return ViewModelStoreRegistry.get(key)
        }
}
