package unnamed

/**
 * How loud one user on a mic is speaking now, as the RTC engine reports it: the user number (0 for
 * the local user) and the volume, 0 to [MAX_VOLUME].
 */
data class MicUserUpdate(val userNo: Long, val volume: Int) {

    /** The volume as a share of the loudest, 0 to 1, for the speaking ripple of a seat. */
    val offset: Float
        get() = volume.coerceIn(0, MAX_VOLUME).toFloat() / MAX_VOLUME

    companion object {
        const val MAX_VOLUME = 255
    }
}
