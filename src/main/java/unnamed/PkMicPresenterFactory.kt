/*
 * Builds a PkInfoPlugin for the given fragment. The binding's liveContainer is wrapped in a
 * PkInfoContainerBinder, which the plugin receives.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.mic.pk.PkInfoPlugin

class PkMicPresenterFactory {
    fun createPkMicPresenter(
        host: Fragment,
        binding: LiveInfoLayoutBinding,
    ): PkInfoPlugin {
        val container = binding.liveContainer
        val micContainerBinder = PkInfoContainerBinder(container)
        return PkInfoPlugin(
            host,
            micContainerBinder,
        )
    }
}
