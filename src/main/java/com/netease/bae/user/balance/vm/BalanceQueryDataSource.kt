/*
 * Runs the balance request in the given scope and exposes the result as LiveData of Resource keyed
 * by the user id. The API is built lazily: it tries the quick Retrofit and falls back to the app
 * Retrofit if that throws. The request sends no fields, so the id only keys the result.
 */
package com.netease.bae.user.balance.vm

import androidx.lifecycle.LiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.user.balance.Balance
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource
import com.netease.cloudmusic.core.framework.datasource.simpleLiveData
import kotlinx.coroutines.CoroutineScope
import unnamed.Resource

class BalanceQueryDataSource(scope: CoroutineScope) : MediatorDataSource<Resource<Long, Balance>>(scope) {

    val api: BalanceApi by lazy {
        val builder = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(builder, BalanceApi::class.java)
        }.getOrElse { builder.create(BalanceApi::class.java) }
    }

    fun query(userId: Long): LiveData<Resource<Long, Balance>> {
        return switchRequest {
            simpleLiveData(userId) {
                loadData(userId) {
                    api.query(mapOf())
                }
            }
        }
    }
}
