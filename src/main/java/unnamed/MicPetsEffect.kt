/*
 * Pairs a position and a user Profile with an on/off flag.
 */
package unnamed

import com.netease.bae.user.i.meta.Profile

data class MicPetsEffect(
    val position: Int,
    val user: Profile,
    val on: Boolean
)
