package unnamed

import androidx.lifecycle.LifecycleOwner
import com.netease.bae.message.databinding.TeamMessageDetailBinding
import com.netease.bae.message.impl.team.TeamMessageDetailFragment
import com.netease.bae.message.impl.team.TeamViewModelInitializer
import com.netease.bae.message.impl.team.compoents.TeamFragmentComponent
import com.netease.bae.message.impl.team.compoents.TeamPluginsComponent

/**
 * Builds the team chat plugins for the detail fragment and links its view models. The plugins
 * share the activity's view models, so the syncers read them from the activity and stop with the
 * fragment.
 */
class TeamDetailHelper(private val fragment: TeamMessageDetailFragment, private val binding: TeamMessageDetailBinding) {

    private val component = TeamFragmentComponent.builder()
        .setModule(TeamMessageDetailHolder(fragment, binding))
        .build()

    private val plugins = TeamPluginsComponent.builder()
        .setParent(component)
        .build().get()

    init {
        TeamViewModelInitializer(fragment.requireActivity(), fragment as LifecycleOwner)
    }
}
