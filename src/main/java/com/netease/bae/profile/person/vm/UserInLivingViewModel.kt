/*
 * Exposes a user's room and live status to the UI. fetchUserRoom triggers the data source, whose
 * mediator results are copied into userRoomLiveData.
 */
package com.netease.bae.profile.person.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import unnamed.BaseViewModel4
import unnamed.Resource

class UserInLivingViewModel : BaseViewModel4() {

    var userRoomLiveData = MutableLiveData<UserRoomAndInLivingInfo>()
        private set

    private val dataSource by lazy {
        UserRoomInfoDataSource(viewModelScope)
    }

    init {
        // Registered forever at construction, so results arrive without a lifecycle owner.
        dataSource.mediator.observeForever(this::onRoomChanged)
    }

    private fun onRoomChanged(el: Resource<String, UserRoomAndInLivingInfo>) {
        // Loading states are skipped. An error still publishes whatever data it carries.
        if (el.isSuccess || el.isError) {
            userRoomLiveData.value = el.data
        }
    }

    fun fetchUserRoom(userId: String) {
        dataSource.getUserRoomData(userId)
    }

}
