/*
 * Shows a credit reward tip as a plugin on the host fragment. Each meta change carries a Float
 * count into showCreditReward, which first runs the base handling and then fills the binding with
 * a tip image and a formatted title.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.netease.bae.message.databinding.SimpleDraweeTextBinding
import com.netease.cloudmusic.structure.plugin.PluginHolder

class CreditRewardGuide(
    private val host: Fragment,
    locator: ViewGroupHolder<*>,
) : PluginHolder<SimpleDraweeTextBinding, Float>(locator, host) {
    fun showCreditReward(count: Float, raw: Boolean) {
        // This calls super, not onMetaChanged, because the override calls back into this method.
        super.onMetaChanged(count, raw)
        val binding = this.binding
        // While the binding is null only the base update runs, and nothing is drawn.
        if (binding != null) {
            binding.setSubtitle("https://p1.imagecdn.example/images/credit_reward_tip.webp")
            // The count is formatted as a Float, so 3f appears as "3.0" in the title.
            binding.setTitle(host.getString(StringResIds2.message_creaditRewardTip, count.toString()))
            binding.executePendingBindings()
        }
    }

    override fun onMetaChanged(meta: Float, force: Boolean) {
        return showCreditReward(meta, force)
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_female_notice_guide
    }
}
