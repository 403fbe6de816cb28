/*
 * Controls whether the PK entry shows in a live room and tracks the PK sub status. The ViewModel
 * observes its own connection, pkEnabled and room sync LiveData, so values set by other components
 * update the button visibility and start PK detail requests. Incoming PK state messages pass
 * through accept, which checks the user id and room number, and then go to handleMessage, which
 * may show a toast and also requests details. Loaded details update pkSubStatus and broadcast
 * changes as an intent. Button visibility, detail requests and sub-status updates each also
 * require isPkSwitchEnabled.
 */
package com.netease.cloudmusic.live.demo.mic.pk.vm

import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.netease.appservice.period.PeriodManager
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.bottom.BottomDialogs
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.message.PkStateP2pMessage
import com.netease.cloudmusic.live.demo.message.PkStateRoomMessage
import com.netease.cloudmusic.live.demo.mic.pk.api.PkInfoApi
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoMeta
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkMatchSelectRequestMeta
import com.netease.cloudmusic.live.demo.room.detail.PartyRoomSync
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.AppVersionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ActionEvent
import unnamed.BaseViewModel
import unnamed.MessageFilter
import unnamed.ResultObserver2
import unnamed.Resource
import unnamed.RoomEntryState
import unnamed.ServiceFacade
import unnamed.SimilarConfigs
import unnamed.StringResourceIds5
import unnamed.isInviteClosedByVersion

class PkEntranceViewModel : BaseViewModel(), MessageFilter {
    val roomNoLiveData = MutableLiveData<Long>()
    val pkEnabled = MutableLiveData<Boolean>()
    val connectionState = MutableLiveData<RoomEntryState>()
    val sessionTitle = MutableLiveData<String>()
    val partyRoomSync = MutableLiveData<PartyRoomSync>()
    val pkInviteOpen = MutableLiveData<Boolean>()

    /**
     * Only onPkInfoLoaded writes this, and only when the value differs from the current one.
     */
    val pkSubStatus = LifeLiveData<Int>()
    val pkButtonVisible = MutableLiveData<Boolean>()

    private val pkInfoApiLazy: PkInfoApi by lazy {
        ServiceFacade.getService(INetworkService::class.java)
            .apiRetrofit.create(PkInfoApi::class.java)
    }

    companion object {
        fun provide(): PkEntranceViewModel {
            return ViewModelProvider(ViewModelStoreHolder(0)).get(PkEntranceViewModel::class.java)
        }
    }

    /**
     * Each request turns a PkMatchSelectRequestMeta into request params and calls matchSelect
     * inside viewModelScope.
     */
    private val matchSelectRepo by DataSourceFactory.lazyDataSource(
        viewModelScope,
        { meta: PkMatchSelectRequestMeta ->
            getPkInfoApi().matchSelect(meta.toRequestParams())
        }
    )

    /**
     * The request argument is ignored, and the room number is read from roomNoLiveData when each
     * request runs, so the room number should be set before a detail request.
     */
    private val pkDetailRepo by DataSourceFactory.lazyDataSource(
        viewModelScope,
        { _: Any -> getPkInfoApi().getPkDetail(mapOf("liveRoomNo" to roomNoLiveData.value.toString())) }
    )

    private fun getPkInfoApi(): PkInfoApi = pkInfoApiLazy

    // Notifies the RN side about the new PK sub status.
    private fun broadcastPkState(state: Int) {
        val intent = Intent()
        // The payload is a small JSON object; sub status 11 becomes {"state":11}.
        intent.putExtra("params", "{\"state\":$state}")
        intent.action = "nmy_rn_event_pk_update"
        ApplicationWrapper.getInstance().sendBroadcast(intent)
    }

    init {
        // Observing its own LiveData forever lets external setters drive the logic without a
        // lifecycle owner.
        connectionState.observeForever { pm ->
            onConnectionChanged(pm)
        }
        pkDetailRepo.liveData.observeForever(object : ResultObserver2<Any, PkInfoMeta>() {
            override fun onData(request: Any, data: PkInfoMeta) {
                super.onData(request, data)
                // A null pkId is only logged, and the data is still handed to onPkInfoLoaded.
                if (data.pkId == null) {
                    ActionEvent.getInstance().doLog {
                        mspm = "PK_ID_NULL"
                        putExtra("msg", "pk id is null:data: $data")
                    }
                }
                onPkInfoLoaded(data)
            }
        })

        pkEnabled.observeForever { enabled ->
            onPkEnabledChanged(enabled)
        }
        partyRoomSync.observeForever { sync ->
            onPartySyncChanged(sync)
        }
    }

    /**
     * A null pkEnabled counts as false, so the button shows only when gamePK is true, pkEnabled is
     * true and the switch check passes.
     */
    private fun refreshPkVisibility() {
        val enabled = pkEnabled.value ?: false
        val inPk = partyRoomSync.value?.gamePK == true
        pkButtonVisible.value = inPk && enabled && isPkSwitchEnabled()
    }

    private fun resetPkState() {
        (pkDetailRepo.liveData as MutableLiveData<*>).value = null
        pkButtonVisible.value = false
    }

    private fun onConnectionChanged(entryState: RoomEntryState) {
        if (entryState.enter && entryState.detail != null) {
            // State 0 is in the accepted list, so entering a room requests PK details whenever PK
            // is enabled and the switch passes, even if gamePK is false.
            handlePkState(0)
        } else {
            resetPkState()
        }
    }

    private fun handlePkState(state: Int?) {
        val enabled = pkEnabled.value ?: false
        val inPk = partyRoomSync.value?.gamePK ?: false
        // Proceeds only when PK is enabled and either the room sync reports gamePK or the state is listed.
        if (!enabled || !(inPk || (state == 0 || state == 1 || state == 3 || state == 10 ||
                    state == 11 || state == 12 || state == 13 || state == 14))) {
            return
        }
        if (!isPkSwitchEnabled()) {
            return
        }
        // State 11 shows the match-success text and dismisses all bottom dialogs, and state 3
        // shows the timeout text. Any other state shows no toast but still requests details.
        val message: CharSequence = when (state) {
            11 -> {
                val startedMessage = getLocalizedString(StringResourceIds5.chatRoom_pkMatchSucc)
                BottomDialogs.instance.dismissAll()
                startedMessage
            }
            3 -> getLocalizedString(StringResourceIds5.chatRoom_pkMatchTimeOut)
            else -> ""
        }
        val inviteOpen = pkInviteOpen.value ?: false
        // The toast is suppressed while the PK invite is open.
        if (message.isNotEmpty() && !inviteOpen) {
            ToastHelper.showToast(message)
        }
        // Any() is only a placeholder, because pkDetailRepo ignores its argument.
        pkDetailRepo.request(Any())
    }

    /**
     * Returns true only if config "global#pkSwitch" (default 0) is below the app version code,
     * PeriodManager.isOpened is false and isInviteClosedByVersion is false. For example, config
     * 100 with version 120 passes, and config 130 fails.
     */
    fun isPkSwitchEnabled(): Boolean {
        val periodEnabled = !PeriodManager.isOpened
        val closedByVersion = periodEnabled && isInviteClosedByVersion()
        return (SimilarConfigs.instance
            .get("global#pkSwitch", 0) as Number).toInt() <
                AppVersionUtils.getAppVersionCode(ApplicationWrapper.getInstance()) && periodEnabled && !closedByVersion
    }

    /**
     * An unset room number is sent as 0.
     */
    fun requestMatchSelect(matchAction: String): LiveData<Resource<PkMatchSelectRequestMeta, Any>> {
        val request = PkMatchSelectRequestMeta(matchAction, roomNoLiveData.value ?: 0L)
        return matchSelectRepo.request(request)
    }

    /**
     * The switch is checked before gamePK and pkEnabled. A null subStatus is treated as 0, and
     * repeated loads with the same status send only one broadcast.
     */
    fun onPkInfoLoaded(pkInfoMeta: PkInfoMeta) {
        val enabled = pkEnabled.value ?: false
        val inPk = partyRoomSync.value?.gamePK == true
        if (!isPkSwitchEnabled()) {
            return
        }

        if (!inPk || !enabled) return

        val subStatus = pkInfoMeta.subStatus ?: 0

        if (pkSubStatus.value != subStatus) {
            pkSubStatus.value = subStatus
            broadcastPkState(subStatus)
        }
    }

    /**
     * P2P messages must match the session user id and the current room. Room messages only need to
     * match the room. A missing pkState gives room 0, an unset room number rejects the message,
     * and all other message types are accepted.
     */
    override fun accept(message: AbsMessage): Boolean {
        return when (message) {
            is PkStateP2pMessage -> {
                val userId = message.pkState?.userId
                // A null userId becomes the string "null" here, which does not match a real
                // session id.
                if (userId.toString() != Session.instance.userId) return false
                val roomNo = message.pkState?.roomNo ?: 0
                val current = roomNoLiveData.value ?: return false
                if (roomNo != current) return false
                true
            }
            is PkStateRoomMessage -> {
                val roomNo = message.pkState?.roomNo ?: 0
                val current = roomNoLiveData.value ?: return false
                if (roomNo != current) {
                    return false
                }
                true
            }
            else -> true
        }

    }

    fun handleMessage(message: Any?) {
        // Both PK message types pass their raw state to handlePkState. Other messages are ignored.
        when (message) {
            is PkStateP2pMessage -> handlePkState(message.pkState?.state)
            is PkStateRoomMessage -> handlePkState(message.pkState?.state)
        }
    }

    private fun onPkEnabledChanged(enabled: Boolean?) {
        refreshPkVisibility()
    }

    private fun onPartySyncChanged(sync: PartyRoomSync?) {
        refreshPkVisibility()
    }

    private fun getLocalizedString(@StringRes id: Int): String {
        val context = ApplicationWrapper.getInstance()
        return context.getString(id)
    }

    /**
     * The same title LiveData is returned for every session type.
     */
    override fun titleOf(type: SessionTypeEnum): LiveData<String> {
        return sessionTitle
    }
}
