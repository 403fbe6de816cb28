package unnamed

import androidx.fragment.app.Fragment
import com.netease.bae.message.impl.team.plugins.PluginFactory
import com.netease.bae.message.impl.team.plugins.bottom.EmojiPanelPlugin
import com.netease.bae.message.impl.team.plugins.bottom.plugins.InputPanelPlugin
import com.netease.bae.message.impl.team.vm.TeamInputViewModel

/**
 * The team input while the emoji panel is open: the text input stays above the panel, and picked
 * emoji go into TeamInputViewModel's text.
 */
class TeamEmojiPluginAdapter(host: Fragment, factory: PluginFactory) : MetaPageBase<Any, InfoBinder<Any>>() {
    init {
        addChild(InputPanelPlugin(host, factory.contentFrame))
        addChild(EmojiPanelPlugin(host, factory.itemHolder, TeamInputViewModel::class.java))
    }
}
