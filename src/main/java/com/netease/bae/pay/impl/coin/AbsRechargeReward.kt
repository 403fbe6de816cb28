/*
 * Base model for recharge rewards, holding a mutable wt value.
 */
package com.netease.bae.pay.impl.coin

import com.netease.cloudmusic.common.framework.KAbsModel

abstract class AbsRechargeReward: KAbsModel() {

    var wt: Int = 0

}
