/*
 * Holds two image helpers. One compares URLs by path and query alone. The other asks the IImage
 * service to show a low-resolution image before its high-resolution one.
 */
package unnamed

import android.net.Uri

import com.facebook.drawee.view.SimpleDraweeView
import com.netease.cloudmusic.core.iimage.IImage

/**
 * 判断两个url的encodedPath与encodedQuery是否一致，解析失败时按null比较。
 *
 * @return true:一致 false:不一致
 */
fun isSameUrlPath(
    current: String,
    value: String,
): Boolean {
    // Only the path and query are joined, so scheme and host are ignored: two URLs on different
    // hosts with the same path and query compare equal. A null part joins as the text "null".
    val fullPathCurrent = runCatching {
        Uri.parse(current).encodedPath + Uri.parse(current).encodedQuery
    }.getOrNull()
    val fullPathNew = runCatching {
        Uri.parse(value).encodedPath + Uri.parse(value).encodedQuery
    }.getOrNull()
    return fullPathCurrent == fullPathNew
}

/**
 * 通用低分辨率-->高分辨率加载
 */
fun loadImageLowToHigh(
    drawee: SimpleDraweeView,
    low: String,
    high: String,
) {
    // Every option after the two URLs is fixed here, so all callers get the same load settings.
    ServiceFacade.getService(IImage::class.java)
        .loadImageLowToHighRes(
            drawee,
            low,
            high,
            true,
            2.1474836E9F,
            false,
            0,
            false,
            false,
            0.0F,
            null,
            null,
            null,
            2048.0F,
            true,
            0.0F
        )
}
