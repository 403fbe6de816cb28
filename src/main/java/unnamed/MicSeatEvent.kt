package unnamed

import com.netease.bae.user.i.meta.Profile

/**
 * A user came onto ([on] true) or left the mic seat at [position].
 */
data class MicSeatEvent(val position: Int, val user: Profile, val on: Boolean)
