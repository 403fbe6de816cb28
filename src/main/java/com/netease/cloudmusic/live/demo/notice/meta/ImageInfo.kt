/*
 * Holds one image entry of a notice; any field left unset keeps zero or an empty url.
 */
package com.netease.cloudmusic.live.demo.notice.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

// ImageInfo字段类
@JsonClass(generateAdapter = true)
class ImageInfo : INoProguard {
    var imgRatio: Float = 0f
    var position: Int = 0//位置
    var radiusRatio: Float = 0f
    var sizeRatio: Float = 0f
    var url: String = ""

}
