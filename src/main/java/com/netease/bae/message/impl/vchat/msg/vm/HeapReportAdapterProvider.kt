/*
 * Runs after the pre-send check: on a passing result with non-empty text, sends that text through
 * the view model's current P2P operator and has SendMessageCallback observe the outcome once.
 */
package com.netease.bae.message.impl.vchat.msg.vm

import com.netease.cloudmusic.core.framework.observeForeverOnce
import unnamed.MessageResource

class HeapReportAdapterProvider(
    private val content: String,
    private val viewModel: MessageViewModel
) : (Boolean) -> Unit {
    override fun invoke(checkResult: Boolean) {
        if (checkResult) {
            if (content.isEmpty()) {
                return
            }
            val operator = viewModel.p2pOperator
            operator.send(MessageResource.createText(content)).observeForeverOnce(
                SendMessageCallback(operator)
            )
        }

    }
}
