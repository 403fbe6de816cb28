/*
 * Holds one segment of notice text, whose type selects plain text, a gift or an image.
 */
package com.netease.cloudmusic.live.demo.notice.meta

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

// Word字段类
@JsonClass(generateAdapter = true)
class NoticeContent : INoProguard {
    var type: String = ""
    var content: String = ""
    var bold: Boolean = false
    var url: String = ""
    var orpheusUrl: String = ""
    var color: String = ""
    var width: Float = 0F
    var height: Float = 0F
    var alpha: Double = 0.0
    var rounded: Boolean = false

    var image: WordImage? = null //图片
        get() {
            // For type image with no image set, a WordImage is built on first read from this
            // segment's url, size and rounded flag, then reused. Later changes to those fields
            // therefore do not reach it.
            if (field == null && type == Image) {
                field = WordImage().apply {
                    url = this@NoticeContent.url
                    height = this@NoticeContent.height
                    width = this@NoticeContent.width
                    rounded = this@NoticeContent.rounded
                }
            }
            return field
        }
    companion object {
        const val Text = "text"
        const val Gift = "gift"
        const val Image = "image"
    }
}
