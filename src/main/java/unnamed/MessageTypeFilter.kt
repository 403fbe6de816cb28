/*
 * Message filter stage that decides per message type.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage

class MessageTypeFilter : SingleMessageFilter() {

    override fun filter(chain: Stage2<SingleMessage, Boolean>): Boolean {
        return when(chain.input.type){
            // Types 1 and 4 always pass, and any other type keeps the chain's current output.
            1, 4 -> true
            else -> chain.output
        }
    }

}
