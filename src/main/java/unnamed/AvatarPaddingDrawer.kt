package unnamed

import android.graphics.drawable.Drawable
import com.netease.cloudmusic.avatar.AbsAvatarImage

/**
 * The avatar's padding ring: as wide as set through setAvatarBorderWidth (no width of its own for
 * any style) and with no badge drawable.
 */
class AvatarPaddingDrawer<H : AbsAvatarImage>(host: H, level: Int) : AvatarBorderDrawer<H>(host, level) {
    override fun computeBorderWidth(style: Int): Int = 0

    override fun createBorderDrawable(type: Int, style: Int): Drawable? = null
}
