/*
 * Polls, on its own background looper, whether music is playing while the app is in the
 * foreground, and reports a loss to Assist on the main thread. start builds the thread, handler
 * and MainScope once and posts the watch task. The task re-posts itself every second only while
 * music stays active, so one negative check ends the polling until start is called again. stop
 * cancels the scope, drops pending runs and quits the thread, after which start builds fresh ones.
 */
package com.netease.play.player.wrapper

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.common.ApplicationWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.ServiceFacade

class FocusCanary(private val assist: Assist) {

    private val tag = "LifecycleCanary"

    private var logEnabled = false

    private var focusThread: HandlerThread? = null
    private var handler: Handler? = null

    private var scope: CoroutineScope? = null

    fun start() {
        if (focusThread == null) {
            HandlerThread("loop-focus").apply {
                start()
                handler = Handler(looper)
                focusThread = this
                scope = MainScope()
            }

        }
        handler?.post(watchTask)
    }

    fun stop() {
        scope?.cancel()
        handler?.removeCallbacks(watchTask)
        focusThread?.quitSafely()
        focusThread = null
        handler = null
        scope = null
    }

    private val watchTask = WatchFocusTask()

    inner class WatchFocusTask : Runnable {

        override fun run() {
            val appground = ServiceFacade.getService(IAppGroundManager::class.java)
            // In the background, or without an AudioManager, the task returns without re-posting,
            // which also stops the polling.
            if (appground?.isForeground() == true) {
                (ApplicationWrapper.getInstance().getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.apply {
                    val currentFocus = isMusicActive

                    if (logEnabled) {
                        Log.d(tag, "watch currentFocus:$currentFocus")
                    }

                    if (currentFocus) {
                        //自己抢到，接着读
                        handler?.let {
                            // Removing first keeps a single pending copy even if start posted the
                            // task again while one was queued.
                            it.removeCallbacks(this@WatchFocusTask)
                            it.postDelayed(this@WatchFocusTask, 1000)
                        }
                    } else {
                        //丢了
                        scope?.launch { assist.onFocusLost() }
                    }
                }
            }
        }

    }

    interface Assist {

        fun onFocusLost()

    }

}
