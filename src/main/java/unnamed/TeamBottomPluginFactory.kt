/*
 * Creates a new BottomInputController on each call, from the given fragment and the team message
 * detail binding.
 */
package unnamed

import androidx.fragment.app.Fragment

import com.netease.bae.message.databinding.TeamMessageDetailBinding
import com.netease.bae.message.impl.team.plugins.bottom.BottomInputController

class TeamBottomPluginFactory {
    fun createBottomPlugin(fragment: Fragment, binding: TeamMessageDetailBinding): BottomInputController {
        return BottomInputController(fragment, binding)
    }
}
