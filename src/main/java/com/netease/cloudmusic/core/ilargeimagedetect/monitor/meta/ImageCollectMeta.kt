/*
 * Per-URL holder of a load's start time, its CDN cache flag and source, and its stage records.
 */
package com.netease.cloudmusic.core.ilargeimagedetect.monitor.meta

import com.netease.cloudmusic.INoProguard

/**
 *
 * 图片每个阶段监控数据
 *
 */
class ImageCollectMeta: INoProguard {
    var url: String? = null
    var startTime: Long = 0
    var cdnCache: Boolean = false
    var cdnSource: String? = null
    var stageList: MutableList<ImageStageMeta> = ArrayList()
}
