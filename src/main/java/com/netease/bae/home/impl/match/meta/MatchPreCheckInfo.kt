/*
 * Model of pre-check results: real-person switch, gender, credit income, nullable auth status, and
 * freeTime defaulting to 0.
 */
package com.netease.bae.home.impl.match.meta

import com.netease.cloudmusic.common.framework.AbsModel

class MatchPreCheckInfo(
    /**
     * 真人认证开关
     */
    val realMan: Int,
    val gender: Int,
    /**
     * 匹配获得的乐币
     */
    val incomeCredit: String?,
    /**
     * 真人认证信息
     */
    val authStatus: AuthStatusInfo?,
    val freeTime: Int =0
) : AbsModel() {

}
