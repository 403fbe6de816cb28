package com.netease.cloudmusic.core.publish.base.data

import java.io.Serializable

/**
 * What the upload of one resource gave back: its keys and url, the size of a picture, and the
 * uploader's extras (such as the media size or a video's duration, under the keys below).
 */
class PublishResUploadResult : Serializable {
    var picKey: String? = null
    var nosKey: String? = null
    var url: String? = null
    var width: Int = 0
    var height: Int = 0
    var extraMap: MutableMap<String, Any?>? = null

    companion object {
        /** The extra holding the size of the uploaded media, in bytes. */
        const val MEDIA_SIZE = "media_size"

        /** The extra holding the duration of an uploaded video, in milliseconds. */
        const val VIDEO_DURATION = "video_duration"

        /** The extra holding the url of the theme-coloured copy of an uploaded picture. */
        const val THEME_COLORED_URL = "theme_colored_url"
    }
}
