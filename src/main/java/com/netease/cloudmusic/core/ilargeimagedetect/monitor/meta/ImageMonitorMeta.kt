/*
 * A record that Moshi can serialize of one monitored image load: its duration, decode properties,
 * data source, network stages and error outcome. It prints as a compact multi-line string.
 */
package com.netease.cloudmusic.core.ilargeimagedetect.monitor.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ImageMonitorMeta : INoProguard {
    var url: String? = null
    var during: Long = 0
    var bitmapConfig: String? = null // 图片像素格式
    var format: String? = null // 图片格式： webp，png or others
    var quality: Int = 0 //图片质量
    var width: Int = 0 //图片宽
    var height: Int = 0 //图片高
    var imageSource: String = "CDN" // 图片数据来源，CDN or Cache
    var hitCdnCache: Int = 0 // CDN 是否采用缓存
    var cdnSource: String? = null // CDN 服务器地址
    var cacheType: String? = null // 数据从哪里集合，比如本地缓存，内存缓存等

    var stageData: List<ImageStageMeta>? = null // 图片展示的阶段数据 （网络阶段数据）
    var code: Int = 0
    var errorReason: String? = null

    /**
     * Only the exact string "Cache" counts as cached; any other value, including the default
     * "CDN", gives false. ImageDetectReporter reads this flag to decide whether to zero fileSize.
     */
    val isInCache: Boolean
        get() {
            return imageSource == "Cache"
        }

    override fun toString(): String {
        return StringBuilder().apply {
            append("url = $url\n")
            append(" during = $during")
            append(", imageSource = $imageSource")
            append(", hitCdnCache = $hitCdnCache")
            append(", cdnSource = $cdnSource")
            append(", cacheType = $cacheType")
            append("\n bitmapConfig = $bitmapConfig")
            append(", format = $format")
            append(", quality = $quality")
            append(", width = $width")
            append(", height = $height")
            // A null stageData prints as the text null inside the brackets. Otherwise the stages'
            // toString values are joined with ", ".
            append("\n stages =[${stageData?.joinToString()}")
            append("], code = $code")
            append(", errorReason = $errorReason")
        }.toString()
    }

}
