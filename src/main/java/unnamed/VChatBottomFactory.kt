/*
 * Builds a new BottomAdapter on each call, from the host activity and the ActivityVchatBinding
 * passed in.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.ui.bottom.BottomAdapter

class VChatBottomFactory {

    fun createBottomBar(host: FragmentActivity, binding: ActivityVchatBinding): BottomAdapter {
        return BottomAdapter(host, binding)
    }
}
