/*
 * Exposes a fragment together with its family-team binding, which may be null.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding

interface FragmentHost {
    fun fragment(): Fragment
    fun binding(): FamilyTeamFragmentBinding?
}
