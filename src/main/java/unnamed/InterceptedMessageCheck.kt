/*
 * Runs a message through an interceptor chain made of a type filter and an invisibility filter,
 * then reports the chain's Boolean output.
 */
package unnamed

import com.netease.bae.message.impl.message.SingleMessage

class InterceptedMessageCheck(input: SingleMessage, interceptors: MutableList<out Interceptor3<SingleMessage, Boolean>>) :
    InterceptorChain3<SingleMessage, Boolean>(input, interceptors) {

    private var result = false

    companion object {
        /**
         * Builds a fresh chain on each call, with the filters in this order, and returns its
         * output.
         */
        fun isIntercepted(msg: SingleMessage): Boolean {
            val list = arrayListOf<Interceptor3<SingleMessage, Boolean>>()
            list.add(MessageTypeFilter())
            list.add(InvisibleMessageFilter())
            return InterceptedMessageCheck(msg, list).output
        }
    }

    /**
     * Value given when the chain runs to its end; nothing in this class sets result, so it is
     * false.
     */
    override fun onChainEnd(): Boolean {
        return result
    }
}
