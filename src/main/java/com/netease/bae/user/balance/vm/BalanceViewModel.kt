/*
 * Binds the balance repository and the self-detail data source to viewModelScope, each created on
 * first access. query passes its argument on as the id of the balance request. BalanceManager
 * observes both sources through the getters.
 */
package com.netease.bae.user.balance.vm

import androidx.lifecycle.viewModelScope
import com.netease.bae.user.login.vm.SelfDetailDataSource
import unnamed.BaseViewModel

class BalanceViewModel : BaseViewModel() {
    private val repositoryViewModel: Lazy<BalanceRepositoryViewModel> = lazy { BalanceRepositoryViewModel(viewModelScope) }
    private val loginVm: Lazy<SelfDetailDataSource> = lazy { SelfDetailDataSource(viewModelScope) }

    fun query(balance: Long = 0L) {
        repositoryViewModel.value.queryData(balance)
    }

    fun getRepositoryViewModel(): BalanceRepositoryViewModel {
        return repositoryViewModel.value
    }

    fun getLoginVm(): SelfDetailDataSource {
        return loginVm.value
    }

}
