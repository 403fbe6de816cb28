/*
 * Shows the game hall web page from the mapped "st_gamehall" URL while the room is entered, mic is
 * enabled and the PK view model reports no PK to finish. createPlugin builds a presenter through
 * WebPluginFactory with scene 1 and subscribes it to four LiveData sources from the room detail,
 * game mic and PK view models. Each change re-runs updateWebState, which works from current values
 * and toggles the presenter through showOrHide. When it hides the page, it leaves the container
 * visible if the room is entered and shouldFinishPk is true, the state in which MpPkWebController
 * opens its PK page.
 */
package com.netease.cloudmusic.live.demo.room.centerweb

import android.view.View
import androidx.fragment.app.Fragment
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel
import com.netease.cloudmusic.network.cronet.NetworkStateHelper
import org.json.JSONObject
import unnamed.CenterWebPresenter
import unnamed.RouteRequest
import unnamed.WebUrl
import unnamed.showOrHide

class PkCenterWebController {

    /**
     * Each view model is fetched on first access, which happens when observeStates registers its
     * observers.
     */
    private val roomDetailLazy = lazy { RoomDetailViewModel.instance() }
    private val roomDetail by roomDetailLazy

    private val gameMicLazy = lazy { RoomGameMicViewModel.obtain() }
    private val gameMicViewModel by gameMicLazy

    private val pkInfoLazy = lazy { PkInfoViewModel.create() }
    private val pkInfoViewModel by pkInfoLazy

    private fun updateWebState(
        binding: LiveInfoLayoutBinding,
        plugin: CenterWebPresenter
    ) {
        // Missing values count as false, so the game hall stays hidden until both room info and
        // mic state have arrived.
        val micEnableState = gameMicViewModel.micEnabled.value ?: false
        val roomInfoState = roomDetail.roomInfoDisplayLive.value?.enter ?: false
        // Exceptions from the view models or presenter are swallowed, leaving visibility
        // unchanged.
        runCatching {
            // This condition requires shouldFinishPk to be false, while MpPkWebController opens
            // only when it is true.
            if (roomInfoState && micEnableState && !pkInfoViewModel.shouldFinishPk()) {
                if (!plugin.isOpened()) {
                    val gameMicUrl = WebUrlResolver.resolveMappedUrl("st_gamehall")
                    // The isOpened check above keeps repeated callbacks from reloading an open
                    // game hall.
                    plugin.showOrHide(true, WebUrl(buildLiveInfoUrl(gameMicUrl)))
                    binding.webContainer.visibility = View.VISIBLE
                }
            } else {
                // Only hide the container when the PK web page does not need it
                if (!roomInfoState || !pkInfoViewModel.shouldFinishPk()) {
                    // For example, an entered room with mic off and shouldFinishPk true keeps the
                    // container visible for the PK page, while this presenter is still hidden
                    // below.
                    binding.webContainer.visibility = View.GONE
                }
                plugin.showOrHide(false, null)
            }
        }
    }

    /**
     * The liveinfo parameter is a JSON object with anchor id, room number, live type and pageState
     * as currentIndex (0 when unset), followed by a plain liveRoomNo and a fixed voiceRoom scene.
     */
    private fun buildLiveInfoUrl(url: String): String {
        val request = RouteRequest(NetworkStateHelper.context, url)
        val detailViewModel = RoomDetailViewModel.instance()
        val state = detailViewModel.pageState.value ?: 0
        val liveInfo = JSONObject()
        liveInfo.put("anchorId", detailViewModel.creatorUserId)
        liveInfo.put("liveRoomNo", detailViewModel.currentLiveRoomNo)
        liveInfo.put("liveType", detailViewModel.roomDetail?.liveType)
        liveInfo.put("currentIndex", state)

        return request.uri.buildUpon()
            .appendQueryParameter("liveinfo", liveInfo.toString())
            .appendQueryParameter("liveRoomNo", detailViewModel.currentLiveRoomNo.toString())
            .appendQueryParameter("scene", "voiceRoom")
            .build()
            .toString()
    }

    /**
     * Every callback ignores its emitted value and ends with the fragment's view lifecycle;
     * pkEnabledLiveData alone uses observeWithNoStick.
     */
    private fun observeStates(fragment: Fragment, binding: LiveInfoLayoutBinding, plugin: CenterWebPresenter) {
        roomDetail.roomInfoDisplayLive.observe(fragment.viewLifecycleOwner) {
            updateWebState(binding, plugin)
        }
        gameMicViewModel.micEnabled.observe(fragment.viewLifecycleOwner) {
            updateWebState(binding, plugin)
        }
        pkInfoViewModel.stateLiveData.observe(fragment.viewLifecycleOwner) {
            updateWebState(binding, plugin)
        }
        pkInfoViewModel.pkEnabledLiveData.observeWithNoStick(fragment.viewLifecycleOwner) {
            updateWebState(binding, plugin)
        }
    }

    fun createPlugin(host: Fragment, binding: LiveInfoLayoutBinding): CenterWebPresenter {
        val factory = WebPluginFactory()
        // Scene 1 falls into the factory's else branch, which gives a LiveInfoDecorator presenter
        // whose listener logs lobby enter and leave events.
        val plugin = factory.createWebPlugin(host, binding, 1)
        observeStates(host, binding, plugin)
        return plugin
    }
}
