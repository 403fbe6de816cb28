/*
 * Picks the text for a revoked message by comparing the revoking account with the sender.
 */
package unnamed

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.robot.model.RobotAttachment

/**
 * 获取撤回消息提示文案
 *
 * @param revokeAccount account that revoked the message
 */
fun IMMessage.getRevokeText(revokeAccount: String): String {
    var from = fromAccount
    // The cast requires every robot message to carry a RobotAttachment; only a robot-sent one
    // changes the sender to the robot account.
    if (msgType == MsgTypeEnum.robot) {
        (attachment as RobotAttachment).let {
            if (it.isRobotSend) {
                from = it.fromRobotAccount
            }
        }
    }
    // 撤回者即发送者
    if (from == revokeAccount) {
        // Only a self-revoke of an outgoing message gives the revokeOut text.
        return if (direct == MsgDirectionEnum.Out) {
            ApplicationWrapper.getInstance().getString(MessageStringIds.message_revokeOut)
        } else {
            ApplicationWrapper.getInstance().getString(MessageStringIds.message_revokeIn)
        }
    }
    // When someone other than the sender revoked it, the incoming text is used in either
    // direction.
    return ApplicationWrapper.getInstance().getString(MessageStringIds.message_revokeIn)
}
