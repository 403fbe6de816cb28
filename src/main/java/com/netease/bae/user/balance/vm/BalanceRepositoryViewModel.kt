/*
 * Lazily owns the balance and profile data sources in one scope. queryData discards the returned
 * LiveData, so results must be read by observing getDataSource().
 */
package com.netease.bae.user.balance.vm

import kotlinx.coroutines.CoroutineScope
import unnamed.BaseRepository
import unnamed.ProfileDataSource

class BalanceRepositoryViewModel(scope: CoroutineScope) : BaseRepository(scope) {

    private val dataSource: Lazy<BalanceQueryDataSource> = lazy { BalanceQueryDataSource(scope) }

    private val loginViewModel: Lazy<ProfileDataSource> = lazy { ProfileDataSource(scope) }

    fun queryData(challengeId: Long) {
        dataSource.value.query(challengeId)
    }

    fun getDataSource(): BalanceQueryDataSource {
        return dataSource.value
    }
}
