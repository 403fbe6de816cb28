/*
 * Creates a FixNoticePlugin for a fragment and its FamilyTeamFragmentBinding, building a new
 * plugin on each call.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.fixnotice.FixNoticePlugin

class FixNoticePluginFactory {
    fun createPlugin(fragment: Fragment, binding: FamilyTeamFragmentBinding) = FixNoticePlugin(fragment, binding)
}
