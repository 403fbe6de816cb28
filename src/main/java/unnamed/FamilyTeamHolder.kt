/*
 * Bundles a FamilyTeamFragment with its FamilyTeamFragmentBinding and exposes the owner only as a
 * plain Fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.live.demo.familyteam.page.FamilyTeamFragment

class FamilyTeamHolder(owner: FamilyTeamFragment, binding: FamilyTeamFragmentBinding) {
    val binding = binding
    val fragment: Fragment = owner
}
