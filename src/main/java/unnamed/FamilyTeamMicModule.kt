/*
 * Builds the family team's mic row holder from the hosting fragment and the fragment's layout
 * binding; each call creates a new holder.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.mic.FamilyTeamMicHolder

/**
 * Module of the family team's mic row.
 */
class FamilyTeamMicModule {

    fun provideMicHolder(fragment: Fragment, binding: FamilyTeamFragmentBinding): FamilyTeamMicHolder {
        return FamilyTeamMicHolder(fragment, binding)
    }

}
