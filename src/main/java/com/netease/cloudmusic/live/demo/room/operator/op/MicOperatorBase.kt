/*
 * Shared gate in front of mic-joining operators: the final dispatch decides whether a subclass's
 * performJoin runs. It refuses first when the user is already on a mic, if the subclass keeps that
 * check, and then asks for the RECORD_AUDIO permission. After a grant it raises the invite count;
 * in a live party room it also waits for the privacy relation check before joining. Subclasses
 * change the flow only through the three open hooks and performJoin.
 */
package com.netease.cloudmusic.live.demo.room.operator.op

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.permission.BaePermission
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.utils.ToastHelper
import unnamed.ActionEvent
import unnamed.Action
import unnamed.OnActionCallback
import unnamed.RandomSampler
import unnamed.ServiceLocator
import unnamed.StringResourceIds5
import unnamed.TimerPhase

abstract class MicOperatorBase(
    activity: FragmentActivity,
    val privacyMicReason: TimerPhase?
) : RoomOperatorBase(activity) {

    open fun needsOnMicCheck() = true

    open fun needsPermission() = true

    open fun onMicNotAllowed() {}

    /**
     * These view models are looked up when the operator is constructed, so performJoin in a
     * subclass works with these same stored instances.
     */
    val playerViewModel = PlayerViewModel.get(activity)
    val roomDetail = RoomDetailViewModel.instance()
    val micViewModel = MicViewModel.obtain()

    final override fun dispatch(done: Action<Unit>?, failed: Action<Unit>?) {
        // Order matters: the already-on-mic check runs before any permission prompt, so a user
        // already on a mic gets a toast and failed without being asked.
        if (needsOnMicCheck() && micViewModel.activeLive.value == true) {
            ToastHelper.showToast(StringResourceIds5.chatRoom_alreadyOnMic)
            failed?.invoke()
        } else if (needsPermission()) {
            BaePermission.requestPermission(activity, Manifest.permission.RECORD_AUDIO, object : OnActionCallback {
                override fun onSuccess() {
                    micViewModel.incrementInviteCount()
                    if (RoomDetailViewModel.instance().isPartyRoomLive.value == true) {
                        // The first argument is true only when privacyMicReason is
                        // TimerPhase.Enter. The join sits in the trailing lambda, so it runs only
                        // if checkRelation invokes it.
                        RoomPrivacyViewModel.get().checkRelation(
                            privacyMicReason == TimerPhase.Enter,
                            true
                        ) {
                            if (privacyMicReason == TimerPhase.Enter) {
                                ActionEvent.click().doLog {
                                    setMspm("26.P57.S000.M000.K770.24047")
                                    putExtra("liveroomno", RoomDetailViewModel.instance().currentLiveRoomNo.toString())
                                }
                            }
                            performJoin(done, failed)
                        }
                    } else {
                        performJoin(done, failed)
                    }
                }

                override fun onCancel() {
                    if (RoomDetailViewModel.instance().isPartyRoomLive.value == true) {
                        ActionEvent.createSysDebug().doLog {
                            setMspm("xhw_debug")
                            putExtra("log", "上麦未授予权限")
                        }
                        // runCatching stops a failing service lookup or monitor call from escaping
                        // the permission callback. A sampler at rate 1.0 is registered only when
                        // none exists under the key.
                        runCatching {
                            val monitor = ServiceLocator.getService(Monitor::class.java)
                            if (monitor.getSampler("xhw_debug") == null) {
                                monitor.setSampler("xhw_debug", RandomSampler(1.0))
                            }
                            monitor.log("xhw_debug", 1, mapOf("code" to 28, "step" to "fail"))
                        }
                        ActionEvent.click().doLog {
                            setMspm("26.P57.S000.M000.K778.24139")
                            appendBIResource(id = RoomDetailViewModel.instance().liveRoomNo.value.toString(), type = "liveroomno")
                            appendBIResource(id = "1003", type = "type")
                        }
                    }
                }
            })
        } else {
            // Reached only when needsPermission returns false, which needs a subclass override.
            onMicNotAllowed()
        }
    }

    abstract fun performJoin(done: Action<Unit>?, failed: Action<Unit>?)

    companion object
}
