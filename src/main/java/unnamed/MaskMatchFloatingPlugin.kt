/*
 * A floating plugin for the mask match flow. It shows a count badge driven by
 * MaskMatchState.countLiveData. On tap it routes to the message detail page for the current match
 * session and then tells MaskMatchState to resume. Every emission of the contact list's unread
 * count calls MaskMatchState.notifyPause. Both observers are bound to the input lifecycle owner.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.ConstraintIconTextBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.live.im.contact.list.IContactList
import com.sankuai.waimai.router.core.UriRequest

class MaskMatchFloatingPlugin(
    private val input: LifecycleOwner,
    locator: ViewHost
) : PluginBase<ConstraintIconTextBinding, Any?>(
    locator,
    input,
    0L,
    false
) {

    override fun getLayoutId(): Int = LayoutIds2.layout_mask_match_floating

    override fun onBind(binding: ConstraintIconTextBinding) {
        binding.lifecycleOwner = lifecycleOwner()
        // The badge follows MaskMatchState.countLiveData for as long as input is alive.
        MaskMatchState.countLiveData.observe(input) { updateUnreadCount(binding, it) }
        binding.root.setOnClickListener { onFloatingClick(it) }
        ServiceLocator.getService(IContactList::class.java)
            .unreadCount
            .observe(
                input
            ) { onUnreadChanged(it) }
    }

    private fun openMessageDetail(context: Context) {
        // Routing is skipped when the match view model, its sessionId or its pageParam is null.
        val vm = MaskMatchState.maskViewModel ?: return
        val conversationId = vm.sessionId ?: return
        val params = vm.pageParam ?: return
        val request = UriRequest(
            context,
            RouteParamUtils.buildPathUri(listOf("message/detail"))
        )
        /**
         * 会话id
         */
        request.putExtra("sessionId", conversationId)

        //会话类型
        request.putExtra("source", 1)

        // 盲聊固定字段
        request.putExtra("isMatch", true)
        request.putExtra("isStartMatch", false)
        // The detail request marks a match chat with isStartMatch false and copies these match
        // fields from pageParam.
        request.putExtra("matchId", params.matchId)
        request.putExtra("uncover", params.uncover)
        request.putExtra("targetUncover", params.targetUncover)
        request.putExtra("maxChatCount", params.maxChatCount)
        request.putExtra("heartbeatInterval", params.heartbeatInterval)

        KRouter.route(request)
    }

    companion object {

        private fun updateUnreadCount(binding: ConstraintIconTextBinding, integer: Int) {
            with(binding) {
                // A count of zero or less hides the badge, but the text is still set, for example
                // to "0".
                labelText.visibility =
                    if (integer > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                labelText.setText(integer.toString())
            }
        }

        /**
         * As an extension on the plugin, this companion helper can call the instance's private
         * openMessageDetail; routing happens before notifyResume.
         */
        private fun MaskMatchFloatingPlugin.onFloatingClick(view: View) {
            openMessageDetail(view.context)
            MaskMatchState.notifyResume()
        }

        private fun onUnreadChanged(integer: Int?) {
            // The count value is ignored: any emission pauses, including the current value
            // LiveData delivers when observation starts.
            MaskMatchState.notifyPause()
        }
    }
}
