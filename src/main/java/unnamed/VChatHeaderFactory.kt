/*
 * Creates a new VChatHeaderAdapter for an activity and its vchat binding on each call.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.ui.header.VChatHeaderAdapter

class VChatHeaderFactory {

    fun createHeader(host: FragmentActivity, binding: ActivityVchatBinding) =
        VChatHeaderAdapter(host, binding)
}
