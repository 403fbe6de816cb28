/*
 * Passes each successful balance result to BalanceManager; errors are ignored, so the last balance
 * stays.
 */
package com.netease.cloudmusic.live.demo.balance

import com.netease.bae.user.balance.Balance
import unnamed.Resource
import unnamed.ResultObserver2

class BalanceObserver : ResultObserver2<Long, Balance>() {
    override fun onError(result: Resource<Long, Balance>?) {}
    override fun onData(userId: Long, data: Balance) {
        BalanceManager.updateBalance(data.balance)
    }
}
