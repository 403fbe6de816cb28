/*
 * Loads the pets pendant data and turns results and timers into one-shot effects for the UI. A
 * Fetch event, sent by dismiss or after a pets status change message, loads the pendant through
 * the room API. A successful result is stored in state and announced with Loading, while
 * showBubble shows the stored status text and schedules its hiding.
 */
package com.netease.cloudmusic.live.demo.room.pets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.appcommon.arch.BaseViewModel
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.liveroom.vm.LiveRoomApi
import com.netease.cloudmusic.live.demo.message.PetsStatusChangeMessage
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.MessageFilter
import unnamed.PetsPendentState
import unnamed.Resource
import unnamed.SessionTitleProvider

class PetsPendentViewModel : BaseViewModel<PetsPendentState, BaseState, PetsPendentEvent>(),
    SessionTitleProvider, MessageFilter {

    /**
     * Every message is accepted, so onMessage receives all of them and acts only on pets status
     * changes.
     */
    override fun accept(message: AbsMessage): Boolean {
        return true
    }

    val status = MutableLiveData<String>()

    private val liveRoomApi by lazy {
        val appRetrofit = RetrofitFactory.getAppRetrofit()
        // Fall back to a plain Retrofit proxy if the factory cannot create the API
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(appRetrofit, LiveRoomApi::class.java)
        }.getOrElse {
            appRetrofit.create(LiveRoomApi::class.java)
        }
    }

    private val pendentSource by DataSourceFactory.create<String, PetsEntry>(viewModelScope) {
        liveRoomApi.gamePendant()
    }

    fun onMessage(message: Any?) {
        when (message) {
            is PetsStatusChangeMessage -> dismiss()
        }
    }

    override fun initialState() = PetsPendentState(null)

    override fun handleEvent(event: BaseState) {
        when (event) {
            is BaseState.Fetch -> {
                // The result goes to handleEntryResult; a failed load changes neither state nor
                // effects.
                pendentSource.load("").observeForeverOnce {
                    handleEntryResult(it)
                }
            }
        }
    }

    private fun handleEntryResult(resource: Resource<String, PetsEntry>) {
        if (resource.isSuccess) {
            setState { it.withDetail(resource.data) }
            setEffect(PetsPendentEvent.Loading)
        }
    }

    fun showBubble() {
        // No text is shown when no detail has loaded or it has no status text, but the hide below
        // is still scheduled.
        state.detail?.statusText?.let {
            setEffect(PetsPendentEvent.Text(it))
        }
        // Hide follows 5000 ms after each call; calling again within that time leaves the earlier
        // hide pending, so a newer bubble can be hidden early.
        viewModelScope.launch {
            delay(5000L)
            setEffect(PetsPendentEvent.Hide)
        }
    }

    /**
     * Returns the same status LiveData for every session type.
     */
    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        return status
    }

    /**
     * Reloads rather than hides: it sends Fetch, which starts a new pendant load.
     */
    fun dismiss() {
        sendEvent(BaseState.Fetch)
    }

    companion object {
        fun getInstance(): PetsPendentViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(PetsPendentViewModel::class.java)
        }
    }
}
