/*
 * Moshi model for one rocket bonus entry, with a required picture and name.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.rocket

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RocketBonus(
    var rewardPic: String,
    var rewardName: String,
) : INoProguard {


}
