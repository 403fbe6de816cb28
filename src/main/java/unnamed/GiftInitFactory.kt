/*
 * Creates a new GiftInitQueue for the given fragment and layout binding on each call and keeps no
 * state.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.gift.init.GiftInitQueue

class GiftInitFactory {
    fun createGiftInitializer(host: Fragment, binding: LiveInfoLayoutBinding): GiftInitQueue {
        return GiftInitQueue(host, binding)
    }
}
