/*
 * Loads the registration popup from NewMaleApiService through a data source scoped to
 * viewModelScope; the service is created lazily, and the load key is ignored.
 */
package com.netease.bae.main.dialogtask

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.datasource.DataSourceFactory

class NewMaleDialogTaskViewModel : ViewModel() {
    private val apiService: NewMaleApiService by lazy(ApiServiceFactory)
    private val source by DataSourceFactory.create(viewModelScope) { _: String ->
        apiService.initPopup()
    }

    fun loadPopup() = source.load("")
}
