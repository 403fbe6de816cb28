/*
 * Mutable holder of invite, reward, currency and gender settings, each field starting at a zero,
 * false or empty default until assigned.
 */
package com.netease.bae.user.i.meta

import com.netease.cloudmusic.INoProguard

class AdditionInfo : INoProguard {

    var inviteNum: Long = 0
    var useFemaleInvite = false
    var inviteTaskImg = ""
    var inviteRewardImg = ""
    var inviteCode = ""
    var currency = ""
    var firstAwardLimit = ""
    var firstAwardAmount = ""
    var rechargeAward = ""
    var withdrawAward = ""
    var gender = 0

}
