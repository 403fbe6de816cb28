/*
 * Labels for the kinds of timer event, ending with TimerEnd.
 */
package unnamed

enum class TimerPhase {
    Enter,
    Recharge,
    UpdateTime,
    TimerEnd
}
