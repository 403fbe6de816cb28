/*
 * Connects the live player held by PlayerViewModel to the host fragment's view lifecycle. A
 * network-state receiver is registered when the view is created and unregistered when it is
 * destroyed. On Android 12 and above, Bluetooth connect permission is requested each time the view
 * starts. Room display state, room type and join state are observed to stop the player, set its
 * volume or dispatch a room operator task. The constructor reads viewLifecycleOwner, so it must
 * run while the fragment has a view.
 */
package com.netease.cloudmusic.live.demo.player.texture

import android.Manifest
import android.net.NetworkInfo
import android.os.Build
import androidx.fragment.app.Fragment
import com.netease.appcommon.permission.BaePermission
import com.netease.cloudmusic.appground.IAppGlobalEventManager
import com.netease.cloudmusic.live.demo.player.PlayerViewModel
import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.operator.repo.RoomOperatorViewModel
import com.netease.cloudmusic.utils.DeviceInfoUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.alwaysLifecycle
import com.netease.cloudmusic.utils.attach
import com.netease.play.player.LivePlayer
import unnamed.ChildAwareNode
import unnamed.EnterRoomCallback
import unnamed.InviteSource
import unnamed.NetworkChangeListener
import unnamed.Callback4
import unnamed.DataSource3
import unnamed.RoomEntryState
import unnamed.RoomOperatorFactory
import unnamed.ServiceFacade
import unnamed.StringResourceIds
import unnamed.BaseCallback

class PlayerFragmentController(host: Fragment) {
    private val fragment = host

    private val viewModel: PlayerViewModel = PlayerViewModel.get(host)

    private val player: LivePlayer<DataSource3, Callback4>

    /**
     * Lazy, so the operator view model is obtained only when onLiveEnterChanged first needs to
     * dispatch a task.
     */
    private val operatorRepo: RoomOperatorViewModel by lazy {
        RoomOperatorViewModel.obtain(fragment)
    }
    private val detailViewModel = RoomDetailViewModel.instance()

    /**
     * Starts the player on every enter callback; the success flag and meta are not read.
     */
    private val roomEnterCallback = object : EnterRoomCallback {
        override fun onEnterRoom(success: Boolean, meta: EnterRequest) {
            viewModel.startPlayer()
        }
    }

    /**
     * The same instance is passed to register and unregister, so the receiver that is removed is
     * the one that was added.
     */
    private val networkReceiver = NetworkChangeListener(::onNetworkChanged)

    init {
        player = viewModel.player

        host.viewLifecycleOwner.attach(
            onCreate = {
                ServiceFacade.get(IAppGlobalEventManager::class.java)
                    .registerNetworkStateReceiver(this.networkReceiver)
            },
            onStart = {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Skipped when the fragment has no activity. The callback's onSuccess is
                    // empty, so the result is never acted on.
                    fragment.activity?.let {
                        BaePermission.requestPermission(it, Manifest.permission.BLUETOOTH_CONNECT, object : BaseCallback {
                            override fun onSuccess() {
                            }
                        })
                    }
                }
            },
            onDestroy = {
                ServiceFacade.get(IAppGlobalEventManager::class.java)
                    .unregisterNetworkStateReceiver(this.networkReceiver)
            }
        )

        if (host is ChildAwareNode) {
            // Only hosts that implement ChildAwareNode receive the enter callback that starts the
            // player.
            host.attachChild(roomEnterCallback)
        }

        detailViewModel.roomInfoDisplayLive.observe(
            host.viewLifecycleOwner,
            ::onPlayStateChanged
        )

        detailViewModel.roomTypeLive.observe(host.viewLifecycleOwner, ::onVolumeChanged)

        // Observed with host.alwaysLifecycle, unlike the two observers above, which use the view
        // lifecycle owner.
        viewModel.joinedState.observe(host.alwaysLifecycle, ::onLiveEnterChanged)
    }


    private fun onPlayStateChanged(entryState: RoomEntryState) {
        // Stops only when both flags are false; for example, enter=false with ready=true keeps
        // playing.
        if (!entryState.enter && !entryState.ready) {
            player.stop()
        }

    }

    private fun onVolumeChanged(roomType: Int?) {
        // A null room type, or any value other than 1 or 2, leaves the volume unchanged.
        when (roomType) {
            1 -> {
                player.setParam("VOLUME", 1f)
            }
            2 -> {
                player.setParam("VOLUME", 0f)
            }
        }
    }

    private fun onLiveEnterChanged(joined: Boolean?) {
        // The emitted joined value is not read. Only a non-null enterLive whose isStart is true
        // dispatches the task.
        if (detailViewModel.enterLive?.isStart == true) {
            operatorRepo.dispatcher.runTask(
                0,
                RoomOperatorFactory(
                    fragment.requireActivity(),
                    detailViewModel.currentLiveRoomNo,
                    -1,
                    InviteSource.ACTIVE_MIC
                )
            )
        }
    }

    private fun onNetworkChanged(oldState: Int, newState: Int, networkInfo: NetworkInfo?) {
        // Returns early when no network is available now, so neither the toast nor the restart
        // happens.
        if (!DeviceInfoUtils.isNetworkAvailable()) {
            return
        }
        // A new state of 1 shows the toast independently of the restart check below.
        if (newState == 1) {
            ToastHelper.showToast(StringResourceIds.common_notOnWifi)
        }
        // Restarts only when stateNetworkAvailable(oldState) is false.
        if (!DeviceInfoUtils.stateNetworkAvailable(oldState))
            player.restart()
    }
}
