package unnamed

import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.TeamMessageDetailBinding
import com.netease.bae.message.impl.team.plugins.chat.TeamChatHolder

class ChatModule {
    /**
     * Returns a new chat holder per call, bound to the given fragment and binding.
     */
    fun createChatHolder(fragment: Fragment, binding: TeamMessageDetailBinding): TeamChatHolder {
        return TeamChatHolder(fragment, binding)
    }
}
