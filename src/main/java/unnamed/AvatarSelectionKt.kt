/*
 * Shows or hides a selection effect on an AvatarImage, and exposes this to data binding as the
 * avatarSelected attribute.
 */
@file:JvmName("AvatarSelectionKt")

package unnamed

import androidx.databinding.BindingAdapter
import com.netease.appcommon.ui.avatar.AvatarImage

/**
 * True: 显示选中效果， False：不显示
 */
fun AvatarImage.updateSelectedDecorator(selected : Boolean) {
    // Looks up an existing select decorator by its class; the safe cast gives null when none is
    // registered.
    var avatarSelectDecorator = decoratorsMap[AvatarSelectDecorator::class.java] as? AvatarSelectDecorator
    // A decorator is made only once the view has a positive width, so before layout the call does
    // nothing and the selected state is not kept.
    if (avatarSelectDecorator == null && width > 0) {
        avatarSelectDecorator = AvatarSelectDecorator(this, 0)
        addDecorator(avatarSelectDecorator)
    }
    avatarSelectDecorator?.setSelectedStatus(selected)

}

@BindingAdapter("avatarSelected")
fun setAvatarSelected(avatarImage: AvatarImage, selected:Boolean){
    avatarImage.updateSelectedDecorator(selected)
}
