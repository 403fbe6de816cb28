/*
 * Lazily owns the balance data source; each refresh queries under user id 0.
 */
package com.netease.cloudmusic.live.demo.balance.vm

import unnamed.BaseViewModel

class BalanceViewModel : BaseViewModel() {

    val dataSource by lazy(ScopeInitializer(this))

    fun refreshBalance() {
        dataSource.queryBalance(0L)
    }
}
