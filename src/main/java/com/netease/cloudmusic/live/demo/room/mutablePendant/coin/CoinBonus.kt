/*
 * Carries a bonus coin count as text plus optional level info, read through Moshi.
 */
package com.netease.cloudmusic.live.demo.room.mutablePendant.coin

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinBonus(val bonusCoinNum: String = "", val levelInfo: RoomCoinBonusConfig? = null): INoProguard
