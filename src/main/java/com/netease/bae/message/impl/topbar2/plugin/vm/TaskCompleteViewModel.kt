/*
 * Gives a screen one lazily created TaskCompleteDataSource bound to this ViewModel's coroutine
 * scope.
 */
package com.netease.bae.message.impl.topbar2.plugin.vm

import androidx.lifecycle.viewModelScope
import unnamed.BaseViewModel

class TaskCompleteViewModel : BaseViewModel() {

    private val dataSourceLazy = lazy { TaskCompleteDataSource(viewModelScope) }

    val dataSource by dataSourceLazy
}
