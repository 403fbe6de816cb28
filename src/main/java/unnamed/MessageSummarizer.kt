package unnamed

import com.netease.bae.message.impl.message.SingleMessage

interface MessageSummarizer {

    /**
     * Joins the messages into one string; null when there is nothing to give.
     */
    fun formatMessages(msgs:List<SingleMessage>):String?
}
