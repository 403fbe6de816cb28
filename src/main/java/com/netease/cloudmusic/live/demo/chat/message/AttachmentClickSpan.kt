/*
 * Span laid over one attachment's character range in a chat message. It draws that range yellow
 * with no underline and reports taps on it.
 */
package com.netease.cloudmusic.live.demo.chat.message

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.netease.appcommon.attachment.Attachment
import unnamed.ColorResources
import unnamed.MessageCallback2

internal class AttachmentClickSpan(
    private val callback: MessageCallback2?,
    private val message: TextMessage,
    private val attachment: Attachment,
    private val context: Context,
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = (context.resources.getColor(ColorResources.yellow))
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        // With a null callback a tap does nothing, but the range keeps its styling.
        callback?.onMessage(message, attachment)
    }
}
