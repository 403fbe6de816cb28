/*
 * Builds the family-team chat holder for a fragment and passes the binding's header layout to it,
 * wrapped in a ViewGroupHolder.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.FamilyTeamChatHolder

class ChatHolderFactory {

    fun createChatHolder(fragment: Fragment, binding: FamilyTeamFragmentBinding): FamilyTeamChatHolder {
        return FamilyTeamChatHolder(fragment, binding, ViewGroupHolder(binding.headerLayout))
    }
}
