/*
 * Data-binding adapter for the giftPreview layout attribute; it loads a gift's icon and preview,
 * each with its md5, into a PreviewDraweeView.
 */
package unnamed

import androidx.databinding.BindingAdapter
import com.netease.cloudmusic.ui.PreviewDraweeView
import com.netease.play.gift.meta.Gift

object GiftBindingAdapters {

    @JvmStatic
    @BindingAdapter("giftPreview")
    fun bindGiftPreview(dv: PreviewDraweeView, gift: Gift) {
        dv.setImageSource(gift.iconUrl(), gift.iconMd5(), gift.previewUrl(), gift.previewMd5())
    }
}
