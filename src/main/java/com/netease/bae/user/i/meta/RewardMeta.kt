/*
 * Groups a total, a signed-in flag and a nullable list of daily SignInReward entries.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.INoProguard

data class RewardMeta(
        val total: Int,
        val signedIn: Boolean,
        val dailyRewards: List<SignInReward>?
) : INoProguard {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it.
     */
    var show: Boolean = true
}
