/*
 * Holds one lazily created data source tied to viewModelScope.
 */
package com.netease.bae.user.ban.vm

import androidx.lifecycle.viewModelScope
import unnamed.BaseViewModel

class BannedViewModel : BaseViewModel() {
    /**
     * The JvmName keeps this getter from clashing with getDataSource().
     */
    @get:JvmName("dataSourceLazy") private val dataSource by lazy { BannedDataSource(viewModelScope) }

    fun getDataSource() = dataSource
}
