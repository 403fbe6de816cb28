/*
 * Runs a CountdownTimer2 built with 90 * 1000 and false, ignoring ticks and invoking
 * finishCallback on finish.
 */
package unnamed

class CountdownFinishTimer(private val finishCallback: () -> Unit) : CountdownTimer2(90 * 1000L, false) {
    override fun onTick(current: Int, total: Int) {
        //no ops
    }

    override fun onFinish() {
        finishCallback.invoke()
    }
}
