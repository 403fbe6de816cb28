package unnamed

import com.netease.bae.message.impl.message.SingleMessage

/**
 * One step of the check whether a received call-screen message is kept from view: filter answers
 * from the chain stage, usually passing on chain.output.
 */
abstract class SingleMessageFilter : Interceptor3<SingleMessage, Boolean> {

    abstract fun filter(chain: Stage2<SingleMessage, Boolean>): Boolean

    override fun intercept(chain: Stage2<SingleMessage, Boolean>): Boolean = filter(chain)
}
