/*
 * Handles a dialog action on a point transfer message by passing an id to the chat's detail view
 * model through handlePointTransfer.
 */
package com.netease.bae.message.impl.detail.holder

import com.netease.bae.message.impl.message.PointTransferMessage
import unnamed.DialogHolder

internal class PointTransferClickListener(
    private val message: PointTransferMessage,
    private val holder: SingleChatHolder
) : ((DialogHolder) -> Unit) {
    override fun invoke(it: DialogHolder) {
        message.run {
            // A null attachment skips the call, so nothing is handled.
            attachment?.apply {
                holder.detailViewModel.handlePointTransfer(id)
            }
        }
    }
}
