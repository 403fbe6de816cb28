/*
 * Plays a queue of PkFightAnimDrawable items on one view and staggers their starts. play binds a
 * new drawable whose ready callback is spawnCallback. That callback adds the drawable to
 * readyDrawables and gives it a start time. draw drops finished items, starts and draws the rest
 * at full bounds, and reports completion through playFinishCallback(true) once the list is empty.
 */
package com.netease.cloudmusic.live.demo.mic.pk.fight

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import com.netease.cloudmusic.live.demo.mic.pk.drawable.PkFightAnimDrawable
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkFightAnimMeta

class PkFightAnimQueueDrawable constructor(
    private val view: View,
    val animDuration: Int = 100,
    private val playFinishCallback: (Boolean) -> Unit
) : Drawable() {

    companion object

    private var lastSpawnTime = 0L
    /**
     * Holds only items whose images have both loaded. Items that are still loading are kept alive
     * only by their load requests.
     */
    private val readyDrawables = ArrayList<PkFightAnimDrawable>()

    // 相邻两个动画的开始时间至少间隔 animDuration
    private val spawnCallback: (PkFightAnimDrawable) -> Unit = {
        readyDrawables.add(it)
        val current = SystemClock.elapsedRealtime()
        val spawnTime = if (current - lastSpawnTime > animDuration) {
            current
        } else {
            lastSpawnTime + animDuration
        }
        it.setStartTime(spawnTime)
        lastSpawnTime = spawnTime
        invalidateSelf()
    }

    fun play(meta: PkFightAnimMeta) {
        val drawable = PkFightAnimDrawable(view)
        meta.mReadyCallback = spawnCallback
        drawable.bind(meta)
    }

    override fun draw(canvas: Canvas) {
        val iterator = readyDrawables.iterator()
        while (iterator.hasNext()) {
            val d = iterator.next()
            if (d.isFinished()) {
                iterator.remove()
                continue
            }
            d.tryFinish()
            d.setCallback(view)
            d.setBounds(0, 0, bounds.width(), bounds.height())
            d.draw(canvas)
        }
        // This is also reached before any item has loaded, and it fires again on each such draw.
        if (readyDrawables.isEmpty()) {
            playFinishCallback.invoke(true)
        } else {
            invalidateSelf()
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int = 0
}
