/*
 * Turns a numeric IM message type into a new, empty message object of one of the user-side kinds,
 * and returns null for any type it does not list.
 */
package unnamed

import com.netease.bae.user.dress.DressChangeMessage
import com.netease.bae.user.dress.DressDownMessage
import com.netease.bae.user.i.msg.CommonUriJumpMessage
import com.netease.bae.user.login.bind.InterceptBindMessage
import com.netease.bae.user.task.CommonToastMessage
import com.netease.bae.user.task.InviteBindPhoneMessage
import com.netease.bae.user.task.InviteJoinGuildMessage
import com.netease.bae.user.task.NewTaskCompletedMessage
import com.netease.bae.user.task.NoticeWithdrawMessage
import com.netease.bae.user.task.TaskCompletedMessage
import com.netease.bae.user.task.TaxDiscountDialogMessage
import com.netease.cloudmusic.im.AbsMessage

class MessageFactory4 : MessageFactory3 {
    /**
     * Only messageType decides the result, and the envelope model is not read. Each call builds a
     * fresh object: for example, 3201 gives a TaskCompletedMessage, while 3202 gives null.
     */
    override fun createMessage(messageType: Int, model: ImEnvelope): AbsMessage? {
        return when (messageType) {
            3201 -> TaskCompletedMessage()
            11236 -> DressChangeMessage()
            20000 -> CommonUriJumpMessage()
            90001 -> DressDownMessage()
            3203 -> NewTaskCompletedMessage()
            100860 -> NoticeWithdrawMessage()
            100861 -> InterceptBindMessage()
            100862 -> TaxDiscountDialogMessage()
            100864 -> CommonToastMessage()
            116004 -> InviteJoinGuildMessage()
            116005 -> InviteBindPhoneMessage()
            else -> null
        }
    }
}
