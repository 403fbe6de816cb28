/*
 * Lets data-binding layouts set an EjectControllView's can flag through a "can" attribute.
 */
package unnamed

import androidx.databinding.BindingAdapter
import com.netease.cloudmusic.live.demo.sticker.ui.EjectControllView

object EjectControllViewBinder {

    @JvmStatic
    @BindingAdapter("can")
    fun bindCan(ejectControllView: EjectControllView, can: Boolean) {
        ejectControllView.can = can
    }
}
