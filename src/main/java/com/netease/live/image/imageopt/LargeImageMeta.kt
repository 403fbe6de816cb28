/*
 * Holds an image's pixel, memory and file sizes beside the size of the view showing it, and
 * flattens them into a map for logging.
 */
package com.netease.live.image.imageopt

import com.netease.cloudmusic.INoProguard

/**
 * 图片元数据
 */
data class LargeImageMeta(
    var url: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var memorySize: Int = 0,
    var fileSize: Int = 0,
    var viewWidth: Int = 0,
    var viewHeight: Int = 0,
    var pageInfo: String? = null,
) : INoProguard {
    fun getLogInfo(): Map<String, Any?> {
        // pageInfo goes through toString(), so a null value is logged as the text "null".
        return mapOf(
            "url" to url,
            "picWidth" to width,
            "picHeight" to height,
            "viewWidth" to viewWidth,
            "viewHeight" to viewHeight,
            "view" to pageInfo.toString(),
            "memorySize" to memorySize,
            "fileSize" to fileSize,
        )
    }
}
