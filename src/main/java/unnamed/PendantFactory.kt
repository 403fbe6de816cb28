/*
 * Builds a new PendantPanelBinder on each call for the given host fragment and layout binding.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.room.pendant.PendantPanelBinder

class PendantFactory {
    fun createPendant(host: Fragment, binding: LiveInfoLayoutBinding): PendantPanelBinder {
        return PendantPanelBinder(host, binding)
    }
}
