package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.ui.input.ChatInputAdapter

/**
 * Each call builds a new ChatInputAdapter for the given activity and binding.
 */
class VChatInputModule {

    fun createInput(host: FragmentActivity, binding: ActivityVchatBinding) =
        ChatInputAdapter(host, binding)
}
