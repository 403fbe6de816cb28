/*
 * Builds a PkStartView for the host fragment, placing it in the binding's liveContainer through a
 * ViewGroupHolder.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.mic.pk.PkStartView

class PkPresenterFactory2 {

    fun createPkPresenter(host: Fragment, binding: LiveInfoLayoutBinding): PkStartView {
        return PkStartView(
            host, ViewGroupHolder(binding.liveContainer)
        )
    }
}
