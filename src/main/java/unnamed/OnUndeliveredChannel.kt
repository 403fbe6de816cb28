package unnamed

open class OnUndeliveredChannel<E>(
    onUndeliveredElement: UnaryFunction<in E, UnitSingleton>?
) : kotlinx.coroutines.channels.a_2<E>(onUndeliveredElement) {

    @Suppress("UNCHECKED_CAST")
    override fun I(list : Any?, closed : ClosedSignal<*>) {
        var unhandledException: WrappedRuntimeException? = null
        list?:return
        if (list !is ArrayList<*>) {
            val receive = list as PendingSend
            if (receive is kotlinx.coroutines.channels.b.a_2<*>) {
                a?.let { unhandledException = kotlinx.coroutines.internal.c(it, receive.d as E, null) }
            }
            else receive.onClosed(closed)
        } else {
            // Walks the list from last to first.
            for (i in (list.size - 1) downTo 0) {
                val receive = list[i] as PendingSend
                if (receive is kotlinx.coroutines.channels.b.a_2<*>) {
                    unhandledException = a?.let { kotlinx.coroutines.internal.c(it, receive.d as E, unhandledException) }
                }
                else receive.onClosed(closed)
            }
        }
        unhandledException?.let { throw it }
    }

    /**
     * Retries while v(element) returns something other than null or ClosedSignal; null counts as
     * success.
     */
    override fun t(element : E) : Any? {
        var result: Any?
        while (true) {
            result = super.t(element)
            if (result === ChannelStatus.OFFER_SUCCESS) return ChannelStatus.OFFER_SUCCESS
            if (result === ChannelStatus.OFFER_FAILED) {
                val close = this.v(element) ?: return ChannelStatus.OFFER_SUCCESS
                if (close is ClosedSignal<*>) {
                    return close
                }
            } else {
                break
            }
        }
        // After the loop, anything other than a ClosedSignal fails this check.
        check(result is ClosedSignal<*>, { "Invalid offerInternal result $result" })
        return result
    }

    /**
     * Final, so subclasses cannot change these fixed answers.
     */
    final override fun E(): Boolean {
        return true
    }

    final override fun F(): Boolean {
        return true
    }

    final override fun q(): Boolean {
        return false
    }

    final override fun r(): Boolean {
        return false
    }
}
