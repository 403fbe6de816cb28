package unnamed

import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

/**
 * One step of a StepChain. A step overrides one of intercept, process or handle (they hand on to
 * each other in that order) and must end by calling the callback's proceed (or next) to go on, or
 * stop to end the chain. A step that overrides none of them simply proceeds.
 */
interface Interceptor2<T> {

    fun intercept(chain: Chain<T>, callback: Callback2) {
        process(chain, callback)
    }

    fun process(chain: Chain<T>, callback: Callback2) {
        handle(chain, callback)
    }

    fun handle(chain: Chain<T>, callback: Callback2) {
        callback.proceed()
    }

    /**
     * What a step sees of the running chain: the (weakly held) activity and the request.
     */
    interface Chain<T> {
        fun activity(): WeakReference<FragmentActivity>

        fun request(): T

        fun data(): T = request()

        fun getData(): T = request()

        fun preCheckRequest(): T = request()
    }

    /**
     * How a step reports back. next, proceed, onNext, onSuccess and invoke go on; stop, onError
     * and onInterrupt end the chain. onComplete is told when the chain has run.
     */
    interface Callback2 {
        fun next() {
        }

        fun proceed() {
            next()
        }

        fun onNext() {
            next()
        }

        fun onSuccess() {
            next()
        }

        fun invoke() {
            next()
        }

        fun stop()

        fun onError() {
            stop()
        }

        fun onInterrupt() {
            stop()
        }

        fun onComplete() {
        }
    }
}
