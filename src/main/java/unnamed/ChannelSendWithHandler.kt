package unnamed

import kotlinx.coroutines.internal.callUndeliveredElement

class ChannelSendWithHandler<E>(
        pollResult: E,
        cont: ResumableContinuation2<Unit>,
        @JvmField val onUndeliveredElement: (E) -> Unit
) : SendElement<E>(pollResult, cont) {
    // Hands the element to the handler once it has been removed without delivery
    override fun remove(): Boolean {
        if (!super.remove()) return false
        afterComplete()
        return true
    }

    override fun afterComplete() {
        onUndeliveredElement.callUndeliveredElement(result, cont.context)
    }
}
