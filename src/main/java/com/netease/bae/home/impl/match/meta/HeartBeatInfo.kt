/*
 * Immutable model of a credit flag, remaining time, remaining count and credit string.
 */
package com.netease.bae.home.impl.match.meta

import com.netease.cloudmusic.common.framework.AbsModel

class HeartBeatInfo(
    val addCredit: Boolean,
    val remainTime: Int,
    val remainCount: Int,
    val credit: String
    ): AbsModel()
