/*
 * Wraps one avatar image as a margin cell. The image is built, sized, shaped and given its URL as
 * soon as the item is constructed, and the cell lays it out as a square.
 */
package unnamed

import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.netease.appcommon.ui.avatar.AvatarImage

class AvatarItem(
    context: FragmentActivity,
    marginTop: Int,
    private val url: String,
    private val avatarSize: Int,
    private val shape: Int
) : MarginCell<AvatarImage>(
    context,
    marginTop
) {
    private val avatarView = AvatarImage(context).apply {
        size = avatarSize
        this.shape = shape
        loadAvatar(url)
    }

    /**
     * Returns the instance built at construction, so every call yields the same view.
     */
    override fun createView(): AvatarImage {
        return avatarView
    }

    /**
     * Width and height both equal avatarSize.
     */
    override fun createLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(avatarSize, avatarSize)
    }
}
