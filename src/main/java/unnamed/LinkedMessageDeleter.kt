/*
 * Shows a debug-only dialog. When its single item is picked, it looks up the last message of the
 * current one-to-one chat and saves a local text message whose remote extension records that
 * message's uuid under releaseMsgId. The session id comes from the activity-scoped
 * MessageDetailViewModel2, so the value seen here is whatever the activity's other fragments left
 * in it.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.AlertDialogBuilder
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.live.im.manager.ISessionService
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class LinkedMessageDeleter {
    private fun deleteLinkedMessage(fragment: Fragment) {
        // Throws if the fragment is no longer attached, so this is only reached from the dialog,
        // while the fragment is still attached.
        val activity = fragment.requireActivity()
        val vm = ViewModelProvider(activity).get(MessageDetailViewModel2::class.java)
        val sessionService = ServiceLocator.instance.getService(ISessionService::class.java)
        val sessionId = vm.id
        val sess = sessionService.getP2pSession(sessionId)
        // May be null for an empty chat, in which case the toast text reads uuid=null and
        // content=null.
        val message = sess.queryLastMessage()
        val content = "关联消息，删除目标消息" +
                "\nuuid=" + message?.uuid +
                "\ncontent=" + message?.msgContent
        ToastHelper.showToast(content)

        val localMsg = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, content)
        // The toString on a nullable uuid yields the literal text "null" when there is no last
        // message, so the extension is still written.
        localMsg.remoteExtension = mapOf("serverExt" to mapOf("releaseMsgId" to (message?.uuid.toString())))
        // The false flag is passed as the second argument of saveMessageToLocal, and the message
        // is stored only locally, not sent.
        NIMClient.getService(MsgService::class.java)
            .saveMessageToLocal(localMsg, false)
    }

    fun showDeleteDialog(fragment: Fragment) {
        // Quietly does nothing if the fragment has no context.
        val context = fragment.context ?: return
        AlertDialogBuilder(context).apply {
            title("[DebugOnly]")
            item("插入关联消息，删除最后一条消息") { dialog, which ->
                dialog.dismiss()
                deleteLinkedMessage(fragment)
            }
        }.show()
    }
}
