/*
 * Tracks which live room is shown and reports each newly shown room once. Posting a RoomEntryState
 * to detailLiveData sends an entry request through the lazily built data source. The callback
 * registered on that data source's mediator then sets enterSuccess to true, calls the ad logger
 * and logs an enter_room event from the current state.
 */
package com.netease.cloudmusic.live.demo.enter.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.appservice.logger.IAdLogger
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.live.demo.enter.meta.RoomEnterInfo
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import unnamed.ActionEvent
import unnamed.BaseViewModel
import unnamed.RoomEntryState
import unnamed.ServiceLocator

class EnterViewModel : BaseViewModel() {
    companion object {
        fun getInstance(): EnterViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(EnterViewModel::class.java)
        }
    }

    private val dataSource by lazy {
        EnterDataSource(viewModelScope).apply {
            mediator.observeForeverDefault { _, _ ->
                enterSuccess.value = true
                ServiceLocator.instance.getService(IAdLogger::class.java).firstDoing(1024)
                trackEnter()
            }
        }
    }

    // Each time a different room is shown, the entry is reported once.
    val detailLiveData = MutableLiveData<RoomEntryState>().apply {
        observeForever { pm ->
            val detail = pm?.detail
            // Null details and repeated rooms are skipped: posting room 5, then 5 again, then 7
            // sends two requests, one for 5 and one for 7.
            if (detail == null || detail.liveRoomNo == lastLiveRoomNo) {
                return@observeForever
            }
            lastLiveRoomNo = detail.liveRoomNo
            // Reset before the request, so observers see false until the mediator callback fires
            // for this room.
            enterSuccess.value = false
            dataSource.enter(RoomEnterInfo().apply {
                liveRoomNo = detail.liveRoomNo
            })
        }
    }

    private var lastLiveRoomNo = 0L

    val enterSuccess = MutableLiveData(false)

    private fun trackEnter() {
        val enterRequest = detailLiveData.value?.enterRequest
        val detail = detailLiveData.value?.detail
        ActionEvent("enter_room").doLog {
            setMspm("26.P1.S000.M000.K209.13847")
            // When detail is null, the resource id becomes the text "null", because toString is
            // called on a nullable value.
            addResource(resourceId = detail?.liveRoomNo.toString(), resourceType = "liveroomno")
            addResource(resourceId = enterRequest?.source, resourceType = "source")
            addResource(resourceId = detail?.roomInfo?.modeType.toString(), resourceType = "mode")
            addResource(resourceId = enterRequest?.recommend, resourceType = "recommend")
        }
    }

    override fun onCleared() {
        super.onCleared()
        lastLiveRoomNo = 0L
    }
}
