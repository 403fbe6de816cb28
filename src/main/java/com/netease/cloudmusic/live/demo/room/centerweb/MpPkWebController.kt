/*
 * Shows a center web page built from the mapped "mp_pk" URL while the room is entered and the PK
 * view model reports shouldFinishPk. createMpPkPlugin builds a scene-2 presenter through
 * WebPluginFactory and subscribes it to four LiveData sources from the room detail, game mic and
 * PK view models. Every change re-runs updateMpPkWebState, which works from the current values
 * rather than the emitted one. When it hides the page, it leaves the container visible if the room
 * is entered with mic enabled, the state PkCenterWebController uses for its game hall page.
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

class MpPkWebController {

    /**
     * Each view model is fetched on first access, which happens when observeMpPkStates registers
     * its observers.
     */
    private val roomDetailLazy = lazy { RoomDetailViewModel.instance() }
    private val roomDetail by roomDetailLazy

    private val pkInfoLazy = lazy { PkInfoViewModel.create() }
    private val pkInfoViewModel by pkInfoLazy

    private val gameMicLazy = lazy { RoomGameMicViewModel.obtain() }
    private val gameMicViewModel by gameMicLazy

    private fun updateMpPkWebState(
        binding: LiveInfoLayoutBinding,
        plugin: CenterWebPresenter
    ) {
        // A missing value counts as false, so the page stays closed until room info has arrived.
        val micEnableState = gameMicViewModel.micEnabled.value ?: false
        val roomInfoState = roomDetail.roomInfoDisplayLive.value?.enter ?: false
        // Any exception from the view models or presenter is swallowed, and the container keeps
        // whatever visibility it had.
        runCatching {
            if (roomInfoState && pkInfoViewModel.shouldFinishPk()) {
                // Skipping an already opened presenter stops the page from reloading on each of
                // the repeated observer callbacks.
                if (!plugin.isOpened()) {
                    val mpPkUrl = WebUrlResolver.resolveMappedUrl("mp_pk")
                    plugin.open(WebUrl(buildMpPkUrl(mpPkUrl)))
                    binding.webContainer.visibility = View.VISIBLE
                }
            } else {
                // Only hide the container when the game hall page does not need it
                if (!roomInfoState || !micEnableState) {
                    binding.webContainer.visibility = View.GONE
                }
                // This runs on every non-PK update; for example, an entered room with mic enabled
                // and shouldFinishPk false keeps the container visible but clears this presenter.
                plugin.load(null)
            }
        }
    }

    /**
     * The liveinfo parameter is a JSON object with anchor id, room number, live type and pageState
     * as currentIndex (0 when unset), followed by a plain liveRoomNo and a fixed voiceRoom scene.
     */
    private fun buildMpPkUrl(url: String): String {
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

    private fun observeMpPkStates(
        fragment: Fragment,
        binding: LiveInfoLayoutBinding,
        plugin: CenterWebPresenter
    ) {
        // All four callbacks ignore the emitted value and stop with the fragment's view lifecycle;
        // pkEnabledLiveData alone uses observeWithNoStick instead of observe.
        roomDetail.roomInfoDisplayLive.observe(fragment.viewLifecycleOwner) {
            updateMpPkWebState(binding, plugin)
        }
        gameMicViewModel.micEnabled.observe(fragment.viewLifecycleOwner) {
            updateMpPkWebState(binding, plugin)
        }
        pkInfoViewModel.stateLiveData.observe(fragment.viewLifecycleOwner) {
            updateMpPkWebState(binding, plugin)
        }
        pkInfoViewModel.pkEnabledLiveData.observeWithNoStick(fragment.viewLifecycleOwner) {
            updateMpPkWebState(binding, plugin)
        }
    }

    fun createMpPkPlugin(
        host: Fragment,
        binding: LiveInfoLayoutBinding
    ): CenterWebPresenter {
        val factory = WebPluginFactory()
        // Scene 2 selects the NativeDecorator presenter, which has no lobby listener.
        val plugin = factory.createWebPlugin(host, binding, 2)
        observeMpPkStates(host, binding, plugin)
        return plugin
    }
}
