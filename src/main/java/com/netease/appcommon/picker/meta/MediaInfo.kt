/*
 * Describes one image or video by its path, with observable selection flags and a selection number
 * for bound views, plus video length and size; equality and hashing use only the path.
 */
package com.netease.appcommon.picker.meta

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

/**
 * 媒体对象
 */
class MediaInfo(val path: String) {

    companion object {
        const val MAX_VIDEO_DURATION_DEFAULT = 30
        /**
         * 50 * 1024 * 1024 = 52,428,800 bytes, the fallback size limit for videos.
         */
        const val MAX_VIDEO_SIZE_DEFAULT = 50 * 1024 * 1024 // 50M
    }

    // 视频封面
    var videoThumbnail: String = ""

    var type = 1001

    val selected = ObservableBoolean(false)
    /**
     * 1-based position in the current selection order.
     */
    val selectedNum = ObservableInt(0)
    val disable = ObservableBoolean(false)

    // 视频时长, ms
    var videoDuration = 0L

    // 视频大小, byte
    var videoSize = 0L

    val forCrop = ObservableBoolean(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MediaInfo) {
            return false
        }
        if (path != other.path) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun toString(): String {
        return "MediaInfo(path=$path)"
    }
}
