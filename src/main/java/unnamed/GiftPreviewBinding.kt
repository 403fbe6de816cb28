/*
 * Data-binding adapter for the giftPreview attribute. A null gift leaves the view unchanged;
 * otherwise it passes the icon and preview URLs, each with its md5 value.
 */
package unnamed

import androidx.databinding.BindingAdapter
import com.netease.cloudmusic.ui.PreviewDraweeView
import com.netease.play.gift.meta.Gift

object GiftPreviewBinding {
    @JvmStatic
    @BindingAdapter("giftPreview")
    fun bindGiftPreview(dv: PreviewDraweeView, gift: Gift?) {
        gift ?: return
        dv.setImageSource(gift.iconUrl(), gift.iconMd5(), gift.previewUrl(), gift.previewMd5())
    }
}
