/*
 * Carries one wrapped message to delete; toString shows its id, uuid and identity hash.
 */
package unnamed

/**
 * 删除消息命令
 */
class DeleteMessageCommand(val payload: ImMessageWrapper): CommandHandler {

    override fun toString(): String {
        return "DeleteMessageCommand(id=${payload.messageId}, uuid=${payload.msgUuid})[${hashCode()}]"
    }
}
