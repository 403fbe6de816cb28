/*
 * Builds a PkFightAnimPlugin for the host fragment, attaching it to the binding's liveContainer
 * through a PkFightAnimLayout.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightAnimPlugin

class PkFightFactory2 {

    fun createFightPresenter(host: Fragment, binding: LiveInfoLayoutBinding): PkFightAnimPlugin {
        return PkFightAnimPlugin(
            host, PkFightAnimLayout(binding.liveContainer)
        )
    }
}
