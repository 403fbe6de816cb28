/*
 * Reacts to memory-trim levels from TrimMemoryForwarder by choosing one of two passes over
 * ActivityStackTracker.taskStacks. Each pass finishes activities according to their position in
 * their task's list. Both passes return at once when ActivityTrimmer.enable is false.
 */
package com.netease.cloudmusic.core.activitytrimmer

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.util.Log

/**
 * 统一处理 onTrimMemory 事件，按等级 finish 栈内存活的 Activity，
 * 使得系统能够回收更多的内存，可用的等级如下：
 * ```
 * TRIM_MEMORY_COMPLETE = 80
 *
 * TRIM_MEMORY_MODERATE = 60
 *
 * TRIM_MEMORY_BACKGROUND = 40
 *
 * TRIM_MEMORY_RUNNING_CRITICAL = 15
 *
 * // below are not used by ActivityTrimmer
 *
 * TRIM_MEMORY_RUNNING_MODERATE = 5
 *
 * TRIM_MEMORY_RUNNING_LOW = 10
 *
 * TRIM_MEMORY_UI_HIDDEN = 20
 *
 * TRIM_MEMORY_UNUSED = 0
 * ```
 * 更多说明请参阅：[ComponentCallbacks2]
 */
internal object ComponentTrimmer {

    private val callbacks = TrimMemoryForwarder()

    /**
     * 保留栈内底部一个和顶部两个
     */
    private fun trimInBackground() {
        if (!ActivityTrimmer.enable) return
        with(ActivityTrimmer) {
            ActivityStackTracker.taskStacks.forEach {
                val size = it.size
                it.forEachIndexed { index, weakReference ->
                    weakReference.get()?.run {
                        // With size 5, indices 1 and 2 finish, keeping index 0 and the last two;
                        // lists of three or fewer finish nothing. Size also counts cleared
                        // references.
                        if (index > 0 && index < size - 2) finish()
                    }
                }
            }
        }
    }

    /**
     * 保留栈内的根 Activity 和顶部一个
     */
    private fun trimInModerateRequest() {
        if (!ActivityTrimmer.enable) return
        with(ActivityTrimmer) {
            ActivityStackTracker.taskStacks.forEach {
                val size = it.size
                it.forEachIndexed { index, weakReference ->
                    weakReference.get()?.run {
                        // With size 4, indices 0 to 2 finish unless that activity is its task's
                        // root; the last entry always stays.
                        if (!isTaskRoot && index < size - 1) finish()
                    }
                }
            }
        }
    }

    private fun trimByLevel(level: Int) {
        Log.d(ActivityTrimmer.TAG, "trim level: $level")
        when {
            level >= TRIM_MEMORY_MODERATE -> trimInModerateRequest()
            // Levels from 40 up to 59, and from 15 to 19, take the background pass. Level 20 and
            // anything below 15 match neither branch, so nothing is finished.
            level >= TRIM_MEMORY_BACKGROUND || level in TRIM_MEMORY_RUNNING_CRITICAL until TRIM_MEMORY_UI_HIDDEN -> trimInBackground()
        }
    }

    fun onTrimLevel(level: Int) {
        trimByLevel(level)
    }

    fun register(application: Application) {
        application.registerComponentCallbacks(callbacks)
    }
}
