/*
 * Builds a new RightPanel from the given host activity and ActivityVchatBinding on each call, and
 * keeps no state.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.ui.rightpanel.RightPanel

class RightPanelFactory {

    fun createRightPanel(host: FragmentActivity, binding: ActivityVchatBinding): RightPanel {
        return RightPanel(host, binding)
    }

}
