/*
 * Builds BalanceApi from the network service's Retrofit instance; used as a lazy initializer, so
 * it runs on first access.
 */
package com.netease.cloudmusic.live.demo.balance.vm

import com.netease.cloudmusic.network.INetworkService
import unnamed.ServiceLocator

object ApiServiceInitializer : () -> BalanceApi {
    override fun invoke(): BalanceApi {
        return ServiceLocator.getService(INetworkService::class.java).apiRetrofit.create(BalanceApi::class.java)
    }
}
