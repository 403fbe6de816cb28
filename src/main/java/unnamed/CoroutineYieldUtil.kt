/*
 * Gives other coroutines a turn: it throws if the job is already cancelled, then either returns
 * Unit straight away or hands a resumption to the dispatcher and returns COROUTINE_SUSPENDED. A
 * DispatchingContinuation is required before any dispatch happens.
 */
package unnamed

import kotlinx.coroutines.ensureActive
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun yieldCoroutine(): Unit = suspendCoroutineUninterceptedOrReturn { uCont ->
    val context = uCont.context
    context.ensureActive()
    val cont = uCont.intercepted() as? DispatchingContinuation
    when {
        // Returning Unit resumes the caller at once, without suspending.
        cont == null -> Unit
        cont.dispatcher.isDispatchNeeded(context) -> {
            cont.dispatchYield(context, Unit)
            COROUTINE_SUSPENDED
        }
        else -> {
            //附加标记上下文，派发后根据标记决定是否就地执行
            val yieldContext = YieldContextElement()
            cont.dispatchYield(context + yieldContext, Unit)
            // The marker element is checked after dispatch to choose between suspending and
            // continuing here.
            if (yieldContext.wasUnconfined) {
                if (yieldUndispatched(cont)) COROUTINE_SUSPENDED else Unit
            } else {
                COROUTINE_SUSPENDED
            }
        }
    }
}
