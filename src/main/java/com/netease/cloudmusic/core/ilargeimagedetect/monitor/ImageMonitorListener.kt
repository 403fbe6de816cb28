package com.netease.cloudmusic.core.ilargeimagedetect.monitor

import com.netease.cloudmusic.core.ilargeimagedetect.monitor.meta.ImageMonitorMeta

/**
 * Told of each image load that the monitor records, and of each failed one.
 */
interface ImageMonitorListener {

    fun onLoadImage(meta: ImageMonitorMeta)

    fun onFail(error: ImageMonitorMeta)
}
