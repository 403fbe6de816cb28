/*
 * Data-binding adapters for AvatarImage: outStrokeWidth and outStrokeColor must be bound together
 * to set the avatar border, and avatarUrl hands a possibly null URL to loadAvatar.
 */
@file:JvmName("AvatarBindingAdapters")
package unnamed

import androidx.databinding.BindingAdapter

import com.netease.appcommon.ui.avatar.AvatarBorder
import com.netease.appcommon.ui.avatar.AvatarImage

@BindingAdapter("outStrokeWidth", "outStrokeColor")
fun setAvatarStroke(avatarImage: AvatarImage, strokeWidth: Float, strokeColor: Int) {
    // Reuses the AvatarBorder found in decoratorsMap, and creates and adds a new one only when
    // none is there.
    val strokeDecorator = avatarImage.decoratorsMap[AvatarBorder::class.java] as? AvatarBorder
        ?: AvatarBorder(avatarImage).apply {
            avatarImage.addDecorator(this)
        }
    strokeDecorator.setBorderWidth(strokeWidth)
    strokeDecorator.setBorderColor(strokeColor)
}

@BindingAdapter("avatarUrl")
fun setAvatarUrl(avatarImage: AvatarImage, url: String?) {
    avatarImage.loadAvatar(url)
}
