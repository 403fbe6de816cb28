/*
 * Page that adds a team chat's bottom plugins in order: input panel, team entrance and emoji
 * panel. Each plugin is bound to the host fragment and to its own view from PluginFactory.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.bae.message.impl.team.plugins.PluginFactory
import com.netease.bae.message.impl.team.plugins.bottom.EmojiPanelPlugin
import com.netease.bae.message.impl.team.plugins.bottom.plugins.InputPanelPlugin
import com.netease.bae.message.impl.team.plugins.bottom.plugins.TeamEntrancePlugin
import com.netease.bae.message.impl.team.vm.TeamInputViewModel

class TeamBottomPluginAdapter(host: Fragment, factory: PluginFactory) : MetaPageBase<Any, InfoBinder<Any>>() {
    init {
        addChild(InputPanelPlugin(host, factory.contentFrame))
        addChild(TeamEntrancePlugin(host, factory.actionFrame))
        // The emoji panel receives the TeamInputViewModel class rather than an instance.
        addChild(EmojiPanelPlugin(host, factory.itemHolder, TeamInputViewModel::class.java))
    }
}
