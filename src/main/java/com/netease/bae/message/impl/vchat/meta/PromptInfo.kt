/*
 * Queue item carrying prompt text, with transparent colors and no icon by default, and a fixed
 * priority of 0.
 */
package com.netease.bae.message.impl.vchat.meta

import android.graphics.Color
import android.os.SystemClock
import com.netease.cloudmusic.common.framework.AbsModel
import com.netease.cloudmusic.im.queue.Priorable
import com.netease.cloudmusic.im.queue.Queueable

class PromptInfo(val text: String, val backgroundColor: Int = Color.TRANSPARENT, val fontColor: Int = Color.TRANSPARENT, val icon: String = "") : AbsModel(), Queueable, Priorable {
    /**
     * Monotonic time since boot, taken once at construction and returned as receiveTime.
     */
    private val time: Long = SystemClock.elapsedRealtime()

    override val prior: Int = 0

    override val receiveTime: Long
        get() = time
}
