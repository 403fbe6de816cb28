/*
 * Drives matching for a privacy room and tells the page when to close. startMatch builds a
 * PrivacyRoomMatch, and its notifier calls back into preEnterRoom and closeMatchPage. preEnterRoom
 * queries the room through queryDataSource, waits, then opens the room, and closeFlow carries the
 * close signal. handleMatchSuccess shows a connecting dialog on the active activity, gated by a
 * remote config flag. onCleared emits false on closeFlow and drops the controller.
 */
package com.netease.bae.home.impl.match.privacy

import unnamed.ActionEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.bae.home.HomeInterface
import unnamed.XhwEntryPoint
import com.netease.bae.home.PrivacyRoomQueryResult
import com.netease.bae.message.MatchSuccessMessage
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceResult
import com.netease.cloudmusic.datasource.queryFactory
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.room.widget.IPartyService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import unnamed.ActivityProvider
import unnamed.KeyValuePair
import unnamed.PrivacyRouter
import unnamed.ServiceLocator
import unnamed.SimilarConfigs

class PrivacyRoomMatchViewModel : ViewModel() {

    /**
     * Each load is keyed by the pair of get-param and entry point; only the param's target and the
     * entry point reach privacyRoomQuery, with a fixed true between them.
     */
    private val queryDataSource: DataSourceResult<KeyValuePair<PrivacyMatchGetParam, XhwEntryPoint>, PrivacyRoomQueryResult?> by queryFactory(viewModelScope) {
        ServiceLocator.getService(HomeInterface::class.java)
            .privacyRoomQuery(
                viewModelScope,
                it.first.target,
                true,
                it.second
            )
    }
    /**
     * Kept only so cancelMatch can reach the running match; startMatch sets it.
     */
    private var matchController: PrivacyRoomMatch? = null

    /**
     * true asks the page to close after a room opens or a query fails; false is sent when the
     * ViewModel is cleared. There is no replay, so a collector that subscribes late misses earlier
     * values.
     */
    val closeFlow = MutableSharedFlow<Boolean>()

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled when onCleared runs, so a separate Main scope is
        // needed to deliver the final false.
        CoroutineScope(Dispatchers.Main).launch {
            closeFlow.emit(false)
        }
        cancelMatch()
    }

    fun cancelMatch() {
        // Null-safe, so calling cancelMatch again, or before any match, does nothing.
        matchController?.resetRetry()
        matchController = null
    }

    fun handleMatchSuccess(message: AbsMessage) {
        // Other message types are ignored, and nothing is shown when no activity is active.
        if (message !is MatchSuccessMessage) {
            return
        }
        val activity = ServiceLocator.getService(ActivityProvider::class.java)
            .nowActiveActivity
        if (activity != null) {
            // With the dialog limit on, the connecting dialog is only shown outside a privacy room
            if (SimilarConfigs.getSimilarValue("privacyroom#dialogLimit", true)) {
                val inPrivacyRoom =
                    ServiceLocator.getService(IPartyService::class.java).inPrivacyRoom()
                ActionEvent.createClick().report {
                    mspm = "xhw_debug"
                    putExtra(
                        "log",
                        if (inPrivacyRoom) "当前在小黑屋房间" else "不在小黑屋，准备进小黑屋房间"
                    )
                }
                if (!inPrivacyRoom) {
                    PrivacyMatchConnectingDialog.show(activity, message)
                }
            } else {
                ActionEvent.createClick().report {
                    mspm = "xhw_debug"
                    putExtra("log", "准备进小黑屋房间")
                }
                PrivacyMatchConnectingDialog.show(activity, message)
            }
        }
    }

    fun startMatch(meta: PrivacyRoomMatchMeta) {
        ActionEvent.createClick().report {
            mspm = "xhw_debug"
            putExtra("log", "开始匹配")
        }
        // The controller is stored before startMatch runs, so cancelMatch can reset it at any
        // point.
        PrivacyRoomMatch(
            viewModelScope,
            meta,
            PrivacyRoomMatchNotify(
                this::preEnterRoom,
                this::closeMatchPage,
                viewModelScope,
                meta.source
            )
        ).also { matchController = it }.startMatch()
    }

    fun preEnterRoom(
        target: String, source: XhwEntryPoint, showSkip: Boolean, delayMs: Long = 0L
    ) {
        // An error closes the page. Data with a null or empty room number does nothing, and the
        // page stays open.
        queryDataSource.load(KeyValuePair(PrivacyMatchGetParam(target, showSkip), source))
            .observeForeverDefault(true, true, onError = {
                closeMatchPage()
            }, onData = { _, result ->
                viewModelScope.launch(Dispatchers.Main) {
                    delay(delayMs)
                    result?.liveRoomNo()?.takeIf { it.isNotEmpty() }?.let {
                        PrivacyRouter.openPrivacy(
                            null,
                            it,
                            target,
                            result?.query?.source?.value ?: ""
                        )
                        // The page closes only after the room has been opened.
                        closeMatchPage()
                    }
                }
            })
    }

    private fun closeMatchPage() {
        // This runs on viewModelScope, so nothing is emitted once the ViewModel has been cleared.
        viewModelScope.launch {
            closeFlow.emit(true)
        }
    }
}
