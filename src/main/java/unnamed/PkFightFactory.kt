/*
 * Builds the PK fight reward animation plugin for a fragment and places its animation layout in
 * the binding's live container.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.mic.pk.fight.PkFightRewardAnimPlugin

class PkFightFactory {

    fun createFightPresenter(
        host: Fragment,
        binding: LiveInfoLayoutBinding
    ): PkFightRewardAnimPlugin {
        // A new layout is created on each call.
        val anim = PkRewardAnimLayout(binding.liveContainer)
        return PkFightRewardAnimPlugin(host, anim)
    }
}
