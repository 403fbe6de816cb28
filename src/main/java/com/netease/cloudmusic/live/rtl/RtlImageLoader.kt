package com.netease.cloudmusic.live.rtl

import com.facebook.drawee.view.DraweeView
import unnamed.RtlUtils
import utils.loadImage3

/**
 * Loads an image that follows the layout direction: in a right-to-left locale it is drawn
 * mirrored.
 */
object RtlImageLoader {

    @JvmStatic
    fun loadImage(image: DraweeView<*>, url: String) {
        image.loadImage3(url, RtlUtils.isRtl())
    }
}
