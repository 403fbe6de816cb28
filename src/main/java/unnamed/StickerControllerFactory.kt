/*
 * Creates a new StickerPresenter on every call, from a host fragment and its live-info layout
 * binding.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.sticker.StickerPresenter

class StickerControllerFactory {
    fun createController(
        host: Fragment,
        binding: LiveInfoLayoutBinding
    ): StickerPresenter = StickerPresenter(host, binding)
}
