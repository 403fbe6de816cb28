package unnamed

/**
 * Return codes of an RTC engine call, as RtcEventResult.state carries them.
 */
class RtcCallState {
    object GiftState {
        const val SUCCESS = 0
    }
}
