package unnamed

import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.TeamMessageDetailBinding
import com.netease.bae.message.impl.team.plugins.header.TeamHeaderPluginManager

class TeamHeaderModule {
    /**
     * Returns a new header manager per call, bound to the given fragment and binding.
     */
    fun createHeader(fragment: Fragment, binding: TeamMessageDetailBinding): TeamHeaderPluginManager {
        return TeamHeaderPluginManager(fragment, binding)
    }
}
