/*
 * Static wrappers, in a class that cannot be instantiated, that forward to coroutine creation
 * without interception, to interception of a continuation, and to the suspension marker. d on a_2
 * delegates to c.d, which returns CoroutineMarkers.COROUTINE_SUSPENDED.
 */
package kotlin.coroutines.intrinsics

import unnamed.CoroutineMarkers
import unnamed.ReceiverBlock
import unnamed.ResultContinuation
import unnamed.UnaryBlock

class a_2 private constructor() : c() {
    companion object {
        @JvmStatic
        fun a(block: UnaryBlock<*, *>, completion: ResultContinuation<*>): ResultContinuation<*> {
            return block.createCoroutineUnintercepted(completion)
        }

        @JvmStatic
        fun b(block: ReceiverBlock<*, *, *>, receiver: Any, completion: ResultContinuation<*>): ResultContinuation<*> {
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        @JvmStatic
        fun c(completion: ResultContinuation<*>): ResultContinuation<*> {
            return completion.intercepted()
        }

        @JvmStatic
        fun d(): Any {
            // Delegating to the companion of c makes both classes return the same marker object.
            return c.d()
        }
    }
}

open class c : b() {
    companion object {
        @JvmStatic
        fun d(): Any {
            return CoroutineMarkers.COROUTINE_SUSPENDED
        }
    }
}
