/*
 * Builds a VChatMsgController from an activity and its ActivityVchatBinding, creating a new
 * controller on each call.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.vchat.msg.VChatMsgController

class MsgViewFactory {
    fun create(context: FragmentActivity, binding: ActivityVchatBinding) : VChatMsgController {
        return VChatMsgController(context, binding)
    }
}
