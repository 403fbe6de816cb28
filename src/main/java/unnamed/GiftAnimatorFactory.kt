/*
 * Creates a GiftAnimController for a host fragment, handing it the animation container and
 * animation canvas taken from the live info binding.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.gift.dynamic.GiftAnimController

class GiftAnimatorFactory {
    fun createAnimationPresenter(
        host: Fragment,
        binding: LiveInfoLayoutBinding
    ): GiftAnimController {
        return GiftAnimController(host, binding.animationContainer, binding.animationCanvas)
    }
}
