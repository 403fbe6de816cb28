/*
 * Wraps the construction of InfoAdapter and passes the host activity and the ActivityVchatBinding
 * straight through, with no other setup.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.ui.info.InfoAdapter

class VChatInfoViewFactory {
    fun createInfoView(host: FragmentActivity, binding: ActivityVchatBinding): InfoAdapter =
        InfoAdapter(host, binding)
}
