/*
 * Draws a strip of rounded vertical bars that scrolls left over time, one new bar per time slot.
 * Each onDraw turns elapsed time into a slot index and appends currentLevel to levels when the
 * index changes. It then draws the last visibleCount stored levels and ends with invalidate so
 * frames keep coming. onSizeChanged sets the vertical centre and how many bars fit.
 */
package com.netease.play.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import com.netease.cloudmusic.utils.dp
import java.util.LinkedList

class AudioWaveBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()

    private var viewWidth = 0
    private var viewHeight = 0 //控件的高
    private var centerY = 0

    private val levels = LinkedList<Int>()

    /**
     * 柱条的颜色
     */
    var barColor = Color.WHITE

    /**
     * 每个柱条之间的间隙
     */
    var barGap = 3.dp()

    /**
     * 一个柱条的宽度
     */
    var barWidth = 4.dp()

    /**
     * 一个柱条可以达到的最大的高度
     */
    var barHeight = 20.dp()

    /**
     * barSpeed = 1000/duration
     */
    var barSpeed = 7f

    /**
     * 音量最大值
     */
    var barMax = 100

    /**
     * 动画时间
     */
    var barAnim = 426

    private var startTime = System.currentTimeMillis()
    private var pausedTime = 0L
    private var lastIndex = 0
    private var visibleCount = 100
    private var playing = false

    private val interpolator = OvershootInterpolator()

    init {
        paint.isAntiAlias = true
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //简单的绘制一下矩形

        paint.color = barColor

        // Slot length in ms. With barSpeed 7 it is 142, so 1000 ms elapsed gives index 7 and
        // diffIndex 6.
        val oneLevelDuration = (1000 / barSpeed).toInt()
        // When playing is true the clock holds at the previous frame's time (pausedTime), freezing
        // the scroll; otherwise it follows the wall clock.
        val playingTime = if (playing) pausedTime else System.currentTimeMillis()
        val timeDiff = playingTime - startTime
        val index = (timeDiff / oneLevelDuration).toInt()
        val diffIndex = (timeDiff % oneLevelDuration).toInt()

        // Scrolling by a fraction of one bar pitch starts only once more slots have passed than
        // fit on screen.
        val offset = if (index > visibleCount) {
            (diffIndex.toFloat() / oneLevelDuration) * (barWidth + barGap)
        } else {
            0f
        }

        val from = (index - visibleCount).coerceAtLeast(0)

        if (lastIndex != index) {
            levels.add(currentLevel)
        }

        canvas.save()
        canvas.translate(-offset, 0f)
        for (i in from until from + visibleCount) {

            // Slots with no stored level yet are skipped.
            val level0 = levels.getOrNull(i) ?: -1

            if (level0 < 0) {
                continue
            }

            // Scales level0 from 0..barMax to pixels and clamps it to barWidth..barHeight, so a
            // level of 0 still draws a round dot; e.g. barHeight 60, level0 50, barMax 100 gives
            // 30.
            var level = (barHeight * level0 / barMax).coerceAtLeast(barWidth).coerceAtMost(barHeight)

            val delta = timeDiff - i * oneLevelDuration
            // For the first barAnim ms of its slot a bar grows with an overshoot, briefly
            // exceeding its level before settling.
            if (delta in 0 until barAnim) {
                val scale = interpolator.getInterpolation(delta / barAnim.toFloat()) * level
                level = scale.toInt()
            }

            val y = level / 2f

            canvas.drawRoundRect(
                ((barWidth + barGap) * (i - from)).toFloat(),
                centerY - y,
                (barWidth + (barWidth + barGap) * (i - from)).toFloat(),
                centerY + y,
                barWidth / 2f,
                barWidth / 2f,
                paint
            )

        }

        lastIndex = index

        pausedTime = playingTime

        canvas.restore()

        invalidate()
    }

    private var currentLevel = 0


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        centerY = h / 2
        // Three extra bars cover the partly visible bars at the edges while the strip scrolls; a
        // 700 px width with a 14 px pitch gives 53.
        visibleCount = 3 + w / (barWidth + barGap)
    }

}
