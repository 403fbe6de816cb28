/*
 * Draws a badge drawable at the lower-right of a circular avatar and pads the avatar bounds by the
 * border width. onValueChanged, given a style index, caches the border width and the drawable
 * built by the two abstract factories. draw and adjustBounds only read those cached values, so
 * nothing is drawn until a drawable has been created.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.netease.cloudmusic.avatar.AbsAvatarImage

abstract class AvatarBorderDrawer<H : AbsAvatarImage>(
    host: H,
    level: Int
) : AvatarDecorator<H>(host, level) {

    private var avatarBorderType = 0
    private var avatarBorderWidth = 0
    private var avatarBorderDrawable: Drawable? = null
    private var avatarBorderWidthRh = 0

    override fun draw(canvas: Canvas) {
        val drawable = avatarBorderDrawable ?: return
        // actualRadius is the diameter of the circle with its border, and left/top are that
        // circle's right and bottom edges when centred. For example, width 100, radius 40 and
        // border 5 give a diameter of 90 and a right edge of 95.
        val actualRadius = (host.radius + avatarBorderWidth) * 2
        val left = (host.measuredWidth - actualRadius).toFloat() / 2 + actualRadius
        val top = (host.measuredHeight - actualRadius).toFloat() / 2 + actualRadius
        drawable.setBounds(
            (left - drawable.intrinsicWidth).toInt(),
            (top - drawable.intrinsicHeight - avatarBorderWidth).toInt(),
            left.toInt(),
            (top - avatarBorderWidth).toInt()
        )
        drawable.draw(canvas)
    }

    fun setAvatarBorderWidth(width: Int) {
        // The value is only stored here and takes effect at the next onValueChanged.
        avatarBorderWidthRh = width
    }

    override fun adjustBounds(outRect: Rect): Rect {
        outRect.set(avatarBorderWidth, avatarBorderWidth, avatarBorderWidth, avatarBorderWidth)
        return super.adjustBounds(outRect)
    }

    abstract fun computeBorderWidth(style: Int): Int

    abstract fun createBorderDrawable(type: Int, style: Int): Drawable?

    override fun onValueChanged(platformIndex: Int) {
        // a width set from outside takes precedence over the computed one
        avatarBorderWidth = if (avatarBorderWidthRh <= 0) computeBorderWidth(platformIndex) else avatarBorderWidthRh
        avatarBorderDrawable = createBorderDrawable(avatarBorderType, platformIndex)
    }

}
