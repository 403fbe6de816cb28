/*
 * Wraps an attachment progress as a chat message item keyed from it.
 */
package unnamed

import com.netease.nimlib.sdk.msg.model.AttachmentProgress

class AttachmentProgressItem(val progress: AttachmentProgress) : ChatMessageItem(
    4,
    progress.toItemKey(),
)
