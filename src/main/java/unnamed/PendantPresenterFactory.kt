/*
 * Builds a new PendantPlugin on each call from the given fragment and a FamilyTeamFragmentBinding,
 * keeping no reference to either.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.pendant.PendantPlugin

class PendantPresenterFactory {
    fun createPendantPresenter(
        fragment: Fragment,
        binding: FamilyTeamFragmentBinding
    ): PendantPlugin {
        return PendantPlugin(fragment, binding)
    }
}
