package com.netease.cloudmusic.phone

import android.content.Context
import com.netease.live.image.opt.meta.ImageSizeMeta

/**
 * The device screen size in pixels, taken by initImageSize; zero until then.
 */
var deviceImageSize = ImageSizeMeta()
    private set

fun initImageSize(context: Context) {
    val metrics = context.resources.displayMetrics
    deviceImageSize = ImageSizeMeta(metrics.widthPixels, metrics.heightPixels)
}
