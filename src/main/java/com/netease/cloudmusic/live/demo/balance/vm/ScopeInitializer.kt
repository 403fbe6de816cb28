/*
 * Lazy factory that binds the balance data source to the owning view model's viewModelScope, which
 * ends when that model is cleared.
 */
package com.netease.cloudmusic.live.demo.balance.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

class ScopeInitializer(private val viewModel: ViewModel) : () -> BalanceQueryDataSource {
    override fun invoke(): BalanceQueryDataSource {
        return BalanceQueryDataSource(viewModel.viewModelScope)
    }
}
