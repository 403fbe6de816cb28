/*
 * Declares a counter with read-only total and current values, plus advance and reset.
 */
package unnamed

interface CounterControl {
    val total: Int
    val current: Int

    fun advance()
    fun reset()
}
