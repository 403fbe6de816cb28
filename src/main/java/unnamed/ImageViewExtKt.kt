/*
 * Loads a SimpleDraweeView through the IImage service, using the URL returned by ImageUrlUtils for
 * the two given size values.
 */
package unnamed

import com.facebook.drawee.view.SimpleDraweeView
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.utils.ImageUrlUtils

fun SimpleDraweeView.loadSpecifiedSize(url: String?, params1: Int, params2: Int) {
    ServiceFacade.getService<IImage>(IImage::class.java).loadImage(this, ImageUrlUtils.getSpecifiedSizeUrl(url, params1, params2))
}
