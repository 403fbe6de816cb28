/*
 * A mutable record of one displayed image that Moshi can serialize: its decoded format, its pixel
 * and byte sizes, the size of the view that shows it, and optional trace and view-hierarchy text.
 * It can be written out two ways for logging.
 */
package com.netease.cloudmusic.core.ilargeimagedetect.meta

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.utils.ConvertUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ImageDetectInfo : INoProguard {

    var url: String = ""
    var format: String = ""
    var bitmapConfig: String = ""
    var frameCount: Int = 0
    var width: Int = 0
    var height: Int = 0
    var fileSize: Int = 0
    var memorySize: Int = 0
    var viewWidth: Int = 0
    var viewHeight: Int = 0
    var page: String? = null
    var traceInfo: String? = null
    var viewInfo: String? = null

    /**
     * Builds a multi-line log text. A size line is left out when its value is zero or negative, so
     * fileSize 0 gives no fileSize line. A null traceInfo still gives a blank first line.
     */
    fun toLogInfo(): String {
        val fileSizeInfo = if (fileSize > 0) "fileSize=${ConvertUtils.formatKb(fileSize.toLong())}KB\n" else ""
        val memorySizeInfo = if (memorySize > 0) "memorySize=${ConvertUtils.formatMb(memorySize.toLong())}MB\n" else ""
        return StringBuilder().apply {
            appendLine("${traceInfo ?: ""}\n")
            appendLine("url=${url}")
            appendLine("format=${format}, bitmapConfig=${bitmapConfig}, frameCount=${frameCount}")
            appendLine("width=${width}, height=${height}, viewWidth=${viewWidth}, viewHeight=${viewHeight}")
            append(fileSizeInfo)
            append(memorySizeInfo)
            append(" viewInfo=${viewInfo}")
        }.toString()
    }

    /**
     * Unlike toLogInfo, prints every field as stored, including page and zero sizes, without
     * converting to KB or MB.
     */
    override fun toString(): String {
        return "url=${url}\n" +
                "format=${format}, bitmapConfig=${bitmapConfig}, frameCount=${frameCount}\n" +
                "width=${width}, height=${height}, viewWidth=${viewWidth}, viewHeight=${viewHeight}\n" +
                "fileSize=${fileSize}, memorySize=${memorySize}\n" +
                "page=${page}\n" +
                "viewInfo=${viewInfo}\n" +
                "trace=${traceInfo}"
    }
}
