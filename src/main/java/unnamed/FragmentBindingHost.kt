/*
 * Gives access to a fragment together with its TeamMessageDetailBinding.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.TeamMessageDetailBinding

interface FragmentBindingHost {
    val fragment: Fragment
    val binding: TeamMessageDetailBinding
}
