package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.bottom.FamilyTeamBottomFactory

/**
 * Module of the family team's bottom bar: its holders are laid into the family team root.
 */
class FragmentModule {

    fun provideAdapter(fragment: Fragment, binding: FamilyTeamFragmentBinding): FamilyTeamAdapter {
        return FamilyTeamAdapter(fragment, FamilyTeamBottomFactory(binding))
    }

}
