/*
 * Runs balance queries in the given coroutine scope; each queryBalance hands switchRequest a fresh
 * LiveData factory for that user id.
 */
package com.netease.cloudmusic.live.demo.balance.vm

import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.bae.user.balance.Balance
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class BalanceQueryDataSource(scope: CoroutineScope) : MediatorDataSource<Resource<Long, Balance>>(scope) {

    /**
     * The Retrofit proxy is created once, on first query.
     */
    internal val api: BalanceApi by lazy(ApiServiceInitializer)

    fun queryBalance(userId: Long) = switchRequest(QueryLiveDataInitializer(userId, this))
}
