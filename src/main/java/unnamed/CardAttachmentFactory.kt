/*
 * Functional interface converting a card of type T into a MsgAttachment; usable as a lambda.
 */
package unnamed

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

fun interface CardAttachmentFactory<T> {
    fun toAttachment(card: T): MsgAttachment
}
