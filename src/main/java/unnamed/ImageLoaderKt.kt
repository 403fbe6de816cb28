package unnamed

import com.facebook.drawee.view.SimpleDraweeView
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.ImageUrlUtils

/**
 * 加载指定尺寸的图像
 * @receiver SimpleDraweeView
 * @param url 图片Url
 * @param width 宽
 * @param height 高
 */
fun SimpleDraweeView.loadSizedImage(
    url: String?,
    width: Int,
    height: Int
) {
    // The size only shapes the requested URL. A null url is passed through to getSpecifiedSizeUrl.
    ServiceFacade.getService(IImage::class.java)
        .loadImage(this, ImageUrlUtils.getSpecifiedSizeUrl(url, width, height))
}
