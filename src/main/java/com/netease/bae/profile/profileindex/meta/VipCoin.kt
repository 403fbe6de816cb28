/*
 * Holds one integer count, todayReceiveCoins, with no generated Moshi adapter annotation.
 */
package com.netease.bae.profile.profileindex.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class VipCoin(
    val todayReceiveCoins: Int
) : AbsModel()
