/*
 * Builds an AntiSpamPresenter from a host fragment and the live info layout binding, passing both
 * straight to its constructor.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.antispam.AntiSpamPresenter
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding

class AntiSpamFactory {
    fun createAntiSpamPresenter(
        host: Fragment,
        binding: LiveInfoLayoutBinding
    ): AntiSpamPresenter {
        return AntiSpamPresenter(host, binding)
    }
}
