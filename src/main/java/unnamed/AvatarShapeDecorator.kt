/*
 * Draws the press highlight over an avatar only while it is pressed. When shape is 1 it draws a
 * rounded rectangle inside the host's padding, and for any other value it draws a circle centred
 * in the view.
 */
package unnamed

import android.graphics.Canvas
import com.netease.cloudmusic.avatar.AbsAvatarImage
import com.netease.cloudmusic.avatar.PressHighlightDecorator

class AvatarShapeDecorator(host: AbsAvatarImage, level: Int, private val shape: Int) :
        PressHighlightDecorator(host, level) {

    override fun draw(canvas: Canvas) {
        if (isShowingPress) {
            // corner radius is 20% of the avatar size
            val radius = host.radius * 0.2f * 2
            if (shape == 1) {
                val viewWidth = host.measuredWidth
                val viewHeight = host.measuredHeight
                canvas.drawRoundRect(host.paddingLeft.toFloat(), host.paddingTop.toFloat(), (viewWidth - host.paddingRight).toFloat(), (viewHeight - host.paddingBottom).toFloat(), radius, radius, highlightPaint)
                return
            }
            canvas.drawCircle(host.measuredWidth / 2f, host.measuredHeight / 2f, host.radius, highlightPaint)
        }
    }
}
