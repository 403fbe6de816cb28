/*
 * Draws a frame over an AvatarImage by reusing or adding a single AvatarUrlDrawer decorator and
 * loading the frame URL into it. Two data-binding adapters drive this. A non-empty URL loads the
 * frame, or an empty string when it should be hidden. A null or empty URL removes the decorator.
 */
package unnamed

import androidx.databinding.BindingAdapter
import com.netease.appcommon.ui.avatar.AvatarImage
import com.netease.appcommon.ui.avatar.AvatarUrlDrawer

fun AvatarImage.setAvatarFrame(url: String, isMirror: Boolean = false) {
    // Reuses the drawer already held in decoratorsMap, so repeated calls do not stack drawers; a
    // new one is created and added only when none is found.
    var avatarUrlDrawer = this.decoratorsMap[AvatarUrlDrawer::class.java] as? AvatarUrlDrawer
    if (avatarUrlDrawer == null) {
        avatarUrlDrawer = AvatarUrlDrawer(this, 5)
        this.addDecorator(avatarUrlDrawer)
    }
    avatarUrlDrawer.loadUrl(url, 1.3333333f, isMirror)
}

@BindingAdapter(value = ["avatarFrameImageUrl", "avatarFrameVisiable"])
fun AvatarImage?.bindAvatarFrameUrl(url: String?, visiable: Boolean) {
    if (url.isNullOrEmpty().not()) {
        // When not visible, an empty URL is loaded instead of removing the decorator, so the
        // drawer stays attached to the image.
        this?.setAvatarFrame(if (visiable) {
            url.toString()
        } else {
            ""
        })
    } else {
        this?.removeDecorator(AvatarUrlDrawer::class.java)
    }
}


/**
 * Same flow as bindAvatarFrameUrl but also passes the mirror flag; its visibility attribute is
 * spelled avatarFrameVisible, unlike the other adapter.
 */
@BindingAdapter(value = ["avatarFrameImageUrl", "avatarFrameVisible", "avatarFrameMirror"])
fun AvatarImage?.bindAvatarFrameMirror(url: String?, visible: Boolean, isMirror: Boolean) {
    if (url.isNullOrEmpty().not()) {
        this?.setAvatarFrame(if (visible) {
            url.toString()
        } else {
            ""
        }, isMirror)
    } else {
        this?.removeDecorator(AvatarUrlDrawer::class.java)
    }
}
