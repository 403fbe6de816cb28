/*
 * Plugin card that inflates layout_rocket_item with a zero timeout. Each bind runs the base bind;
 * when a binding exists, it renders the Rocket into it through a new RocketViewHolder with
 * arguments 0 and null.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.RocketItemBinding
import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.Rocket
import com.netease.cloudmusic.live.demo.room.mutablePendant.rocket.RocketViewHolder
import com.netease.cloudmusic.structure.plugin.PluginBase

class RocketItemCard(
    fragment: Fragment,
    locator: ViewHost,
) : PluginBase<RocketItemBinding, Rocket>(locator, fragment, timeout = 0L) {

    override fun getLayoutId(): Int
        = LayoutIds6.layout_rocket_item

    override fun bind(meta: Rocket, force: Boolean) {
        super.bind(meta, force)
        binding?.also { binding ->
            RocketViewHolder(binding).render(meta, 0, null)
        }
    }
}
