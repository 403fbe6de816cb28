/*
 * Draws a stroke around an avatar: a circle when shape is 0 and a rounded square otherwise.
 * Drawing is offset by the host's start and top padding. The stroke starts at width 0, so nothing
 * is drawn until setStroke gives it a positive width. setStroke and setShape invalidate the host,
 * so the next draw picks up the change.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.netease.appcommon.ui.avatar.AvatarImage

class StrokedCircleDecorator(host: AvatarImage, level: Int) : AvatarDecorator<AvatarImage>(host, level) {
    private var shape = 0
    private val strokePaint: Paint

    override fun onValueChanged(level: Int) {}

    init {
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 0f
            color = Color.WHITE
            strokeCap = Paint.Cap.ROUND
        }
    }

    override fun draw(canvas: Canvas){
        val width = strokePaint.strokeWidth
        if (width <= 0f) {
            return
        }
        // save/restore keeps the padding translation from leaking into later drawing on the same
        // canvas.
        canvas.save()
        canvas.translate(host.paddingStart.toFloat(), host.paddingTop.toFloat())
        // Strokes are centred on the path, so insetting by half the width keeps the whole stroke
        // inside the avatar.
        val strokeOffset = width / 2
        if(shape == 0){
            canvas.drawCircle(host.radius, host.radius, host.radius - strokeOffset, strokePaint)
        }else{
            // corner radius is 20% of the avatar size
            val radius = host.radius * 0.2f * 2
            // For example, radius 50 and width 4 give a rectangle from 2 to 98 with corner radius
            // 20 - 2 = 18.
            val right = 2 * host.radius - strokeOffset
            val bottom = 2 * host.radius - strokeOffset
            canvas.drawRoundRect(strokeOffset, strokeOffset, right, bottom, radius - strokeOffset, radius - strokeOffset, strokePaint)
        }
        canvas.restore()
    }

    fun setShape(shape: Int) {
        // Invalidates only when the shape actually changes.
        if(this.shape != shape) {
            this.shape = shape
            host.invalidate()
        }
    }

    fun setStroke(width: Float, color: Int) {
        strokePaint.strokeWidth = width
        strokePaint.color = color
        host.invalidate()
    }

}
