/*
 * Holds one optional callback; invokeCallback runs it, or does nothing when none is set.
 */
package unnamed

/**
 * 维护一个回调函数
 */
abstract class CallbackHolder {
    interface Callback2 {
        fun run()
    }

    private var callback: Callback2? = null

    /**
     * 运行回调
     */
    fun invokeCallback() {
        callback?.run()
    }
}
