/*
 * Builds a VChatViewSwitcher from the host activity and its view binding, a new one on each call.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding

class ChatPanelFactory {
    fun createChatPanel(
        host: FragmentActivity,
        binding: ActivityVchatBinding,
    ): VChatViewSwitcher {
        return VChatViewSwitcher(host, binding);
    }
}
