/*
 * Returns a new Handler bound to the main looper each time the shared instance is invoked.
 */
package com.netease.cloudmusic.live.demo.sync.vm

import android.os.Handler
import android.os.Looper

internal class MainHandlerFactory : () -> Handler {
    companion object {
        val instance = MainHandlerFactory()
    }

    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
