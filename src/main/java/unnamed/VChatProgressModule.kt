package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.ui.progress.ProgressAdapter

/**
 * Each call builds a new ProgressAdapter for the given activity and binding.
 */
class VChatProgressModule {

    fun provideProgressAdapter(host: FragmentActivity, binding: ActivityVchatBinding) =
        ProgressAdapter(host, binding)
}
