package unnamed

import com.netease.bae.message.impl.message.SingleMessage

interface MessageSummarizer {

    /**
     * Joins the messages into one string.
     */
    fun formatMessages(msgs:List<SingleMessage>):String
}
