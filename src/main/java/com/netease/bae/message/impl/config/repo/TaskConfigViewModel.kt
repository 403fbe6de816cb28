/*
 * Exposes a lazily created data source bound to this view model's coroutine scope.
 */
package com.netease.bae.message.impl.config.repo

import androidx.lifecycle.viewModelScope
import unnamed.BaseViewModel

class TaskConfigViewModel : BaseViewModel() {
    val dataSource by lazy {
        TaskConfigDataSource(viewModelScope)
    }
}
