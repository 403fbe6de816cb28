/*
 * Returns true for invisible single messages; otherwise it returns the chain's current output.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage

class InvisibleMessageFilter : SingleMessageFilter() {

    override fun filter(chain: Stage2<SingleMessage, Boolean>): Boolean {
        return if (chain.input.isInVisible()) {
            true
        } else {
            chain.output
        }

    }
}
