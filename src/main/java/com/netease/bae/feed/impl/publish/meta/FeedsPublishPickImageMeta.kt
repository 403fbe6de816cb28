/*
 * Describes one picked image or video for publishing, with its local, processed and network paths,
 * its size and its cover fields. It is Serializable, so a whole item with every field can be
 * written out and read back.
 */
package com.netease.bae.feed.impl.publish.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class FeedsPublishPickImageMeta(
        // IMAGE为本地图片路径，VIDEO为本地视频路径
        var originPath: String? = null,
        //如果有裁切、剪切等处理，处理后的文件路径
        var processedPath: String? = null,
        //网络路径
        var url: String = "",
        var width: Int = 0,
        var height: Int = 0) : Serializable, INoProguard {

    //视频的使用类型属性
    var videoUrl: String = ""

    //视频nos地址
    var videoNosKey: String = ""

    //视频第一帧的缩略图url
    var coverImgUrl: String = ""

    //视频第一帧的缩略图into nos
    var coverImgNosKey: String = ""

    //图片的使用类型属性
    //服务器端返回的裁切图片后的url
    var thumbnailUrl: String? = null

    //视频属性,单位为毫秒值
    var duration: Long = 0L

    //封面长宽
    var coverImgWidth: Int = 0
    var coverImgHeight: Int = 0

    //图片 或者视频 cover img在本地的缓存路径
    var thumbnailPath: String? = null

    //资源的类型，自定义的,
    var type = TYPE_IMAGE

    //文件大小
    var size: Long = 0

    /**
     * Landscape only when strictly wider than tall, so a 1080x1080 item is not landscape.
     */
    fun videoLand(): Boolean {
        return width > height
    }

    /**
     * These per-item type values (0 and 1) differ from the 1001 and 1002 used in
     * FeedsPublishRequest.
     */
    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
    }
}
