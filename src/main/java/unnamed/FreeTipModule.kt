package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.ui.free.FreeTipController

/**
 * Each call builds a new FreeTipController for the given activity and binding.
 */
class FreeTipModule {

    fun createFreeTip(host: FragmentActivity, binding: ActivityVchatBinding) =
        FreeTipController(host, binding)
}
