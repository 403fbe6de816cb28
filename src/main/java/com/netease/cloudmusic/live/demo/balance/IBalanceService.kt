package com.netease.cloudmusic.live.demo.balance

import androidx.lifecycle.MutableLiveData

/**
 * The room's coin balance: the last known value, a refresh no more often than the given interval,
 * and a reset on logout.
 */
interface IBalanceService {
    val balance: MutableLiveData<Long>

    fun query(minInterval: Long)

    fun logout()
}
