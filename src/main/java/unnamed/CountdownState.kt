/*
 * Countdown states, each paired with an integer code from 0 to 2.
 */
package unnamed

internal enum class CountdownState(val value: Int) {
    Disable(0),
    Countdown(1),
    Normal(2)
}
