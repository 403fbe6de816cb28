/*
 * Draws a debug overlay with two green labels across the top: a progress percentage on the left
 * and the milliseconds since the drawable was created on the right. setProgress rebuilds and
 * measures the left text, then invalidates. draw reuses those cached sizes, while the right label
 * is measured again on every frame.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import androidx.core.graphics.ColorUtils
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.dpF

class PerfOverlayDrawable : Drawable() {
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        style = Paint.Style.FILL
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ColorUtils.setAlphaComponent(Color.WHITE, 204)
        textSize = dpF(12)
        style = Paint.Style.FILL
        isFakeBoldText = true
    }
    private val startTime = SystemClock.elapsedRealtime()
    private val padding = dp(10)
    private var progress: LcpMetrics? = null
    private var text = ""
    private var textWidth = 0
    private var textHeight = 0

    fun setProgress(value: LcpMetrics?) {
        progress = value
        // The percent is treated as a fraction: 0.425 shows as "per: 42.5%", and null shows "per:
        // 0%".
        text = "per: " + (progress?.let { "%.1f%%".format(it.percent * 100) } ?: "0%")
        textWidth = textPaint.measureText(text).toInt()
        // Height runs from the font's top to its bottom. Until setProgress is first called, text,
        // width and height stay empty or 0, so the left box is padding only.
        textHeight = textPaint.fontMetricsInt.run {
            bottom - top
        }
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // When the host is a View, both labels move down by its top padding.
        val offset = (callback as? View)?.paddingTop?.toFloat() ?: 0F
        canvas.drawRect(0F, offset, textWidth.toFloat() + padding * 2, offset + textHeight + padding * 2, backgroundPaint)
        canvas.drawText(text, padding.toFloat(), padding.toFloat() + textHeight + offset, textPaint)

        val text = "${SystemClock.elapsedRealtime() - startTime} ms"
        val textWidth = textPaint.measureText(text).toInt()
        // The right label reuses the left label's cached textHeight, so both boxes share one
        // height.
        val x = canvas.width - textWidth - padding
        canvas.drawRect(x.toFloat() - padding, offset, canvas.width.toFloat(), offset + textHeight + padding * 2, backgroundPaint)
        canvas.drawText(text, x.toFloat(), padding.toFloat() + textHeight + offset, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
