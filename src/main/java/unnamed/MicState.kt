/*
 * Pairs an on-mic flag with the TimerPhase recorded as its reason.
 */
package unnamed

class MicState(val onMic: Boolean, val reason: TimerPhase)
