/*
 * Creates a TipsSwitcher from an activity and its ActivityVchatBinding, with a new instance on
 * each call.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.ui.tips.TipsSwitcher

class TipsViewFactory {
    fun createTips(activity: FragmentActivity, binding: ActivityVchatBinding): TipsSwitcher {
        return TipsSwitcher(activity, binding)
    }
}
