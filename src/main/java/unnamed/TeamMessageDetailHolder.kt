/*
 * Pairs a team message detail fragment with its view binding and exposes the fragment as a plain
 * Fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.TeamMessageDetailBinding
import com.netease.bae.message.impl.team.TeamMessageDetailFragment

class TeamMessageDetailHolder(private val owner: TeamMessageDetailFragment, val binding: TeamMessageDetailBinding) {
    val  fragment: Fragment
        get() = owner
}
