package com.netease.cloudmusic.ui

import android.content.Context
import android.util.AttributeSet
import com.netease.cloudmusic.core.iimage.IImage
import unnamed.ServiceLocator

/**
 * Gift image: plays the animated preview when the gift has one, else shows the static icon.
 */
open class PreviewDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonSimpleDraweeView(context, attrs, defStyleAttr) {

    private var sourceKey: String? = null

    fun setImageSource(iconUrl: String, iconMd5: String, previewUrl: String, previewMd5: String) {
        // A rebind with the same resources keeps the running image.
        val key = "$iconUrl|$iconMd5|$previewUrl|$previewMd5"
        if (key == sourceKey) return
        sourceKey = key
        val image = ServiceLocator.instance.getService(IImage::class.java)
        if (previewUrl.isNotEmpty()) {
            image.loadAnimatedImage(this, previewUrl, null)
        } else {
            image.loadImage(this, iconUrl)
        }
    }
}
