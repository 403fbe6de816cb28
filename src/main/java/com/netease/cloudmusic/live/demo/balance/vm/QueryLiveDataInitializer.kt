/*
 * Supplies the LiveData for one balance request by wrapping a loadData call, keyed by userId,
 * around the API query.
 */
package com.netease.cloudmusic.live.demo.balance.vm

import androidx.lifecycle.LiveData
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import com.netease.bae.user.balance.Balance
import unnamed.Resource

class QueryLiveDataInitializer(
    private val userId: Long,
    private val source: BalanceQueryDataSource
) : () -> LiveData<Resource<Long, Balance>> {
    override fun invoke(): LiveData<Resource<Long, Balance>> {
        return simpleLiveData(userId) {
            source.loadData<Long, Balance>(userId) {
                // The user id only keys the result; the request itself sends an empty field map.
                source.api.query(mapOf())
            }
        }
    }
}
