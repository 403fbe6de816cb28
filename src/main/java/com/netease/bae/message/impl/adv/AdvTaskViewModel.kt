/*
 * ViewModel that forwards task requests to a data source bound to viewModelScope.
 */
package com.netease.bae.message.impl.adv

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import unnamed.BaseViewModel
import unnamed.Resource

class AdvTaskViewModel: BaseViewModel() {

    /**
     * Created on first access and reused by every later request.
     */
    val dataSource by lazy {
        AdvTaskDataSource(viewModelScope)
    }

    fun requestAdvTask(scene: String): LiveData<Resource<Unit, AdvTaskMeta>> {
        return dataSource.requestAdvTask(scene)
    }
}
