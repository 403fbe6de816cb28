package unnamed

import androidx.fragment.app.Fragment
import com.netease.bae.message.R
import com.netease.bae.message.databinding.SimpleDraweeTextBinding
import com.netease.cloudmusic.structure.plugin.PluginHolder

class CreditRewardGuide(
    private val host: Fragment,
    locator: ViewGroupHolder<*>,
) : PluginHolder(locator, host) {
    fun showCreditReward(count: Float, raw: Boolean) {
        // This calls super, not onValueChanged, because the override calls back into this method.
        super.onValueChanged(count, raw)
        val binding = viewBinding as SimpleDraweeTextBinding?
        if (binding != null) {
            binding.subtitle = "https://p1.imagecdn.example/images/credit_reward_tip.webp"
            binding.title = host.getString(R.string.message_creaditRewardTip, count.toString())
            hide()
        }
    }

    override fun onValueChanged(value: Any, raw: Boolean) {
        // Throws ClassCastException unless value is a Float.
        return showCreditReward(value as Float, raw)
    }

    override fun getResLayout(): Int {
        return R.layout.layout_female_notice_guide
    }
}
