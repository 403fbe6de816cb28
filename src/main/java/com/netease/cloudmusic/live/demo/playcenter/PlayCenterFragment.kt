/*
 * Shows a bottom dialog with game center entries in a four-column grid. On view creation it reads
 * roomNo from the arguments, feeds the view model's game list into the adapter and requests a
 * refresh. While resumed, it also preloads mini-game resources when the config allows it. Tapping
 * an entry with viewType 3 toggles the room's game mode and disables the tapped view until a
 * result arrives. Any other entry is logged, opened through its jumpLink with from=gameCenter
 * appended, and the dialog is dismissed.
 */
package com.netease.cloudmusic.live.demo.playcenter

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.databinding.FragmentPlayCenterBinding
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.GameLobbyLogger
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameModeSwitchRequestMeta
import com.netease.cloudmusic.live.demo.utils.routeWithLiveInfo
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.dp
import com.netease.minigame.i.IMiniGameManager
import unnamed.ActionEvent
import unnamed.BottomDialogConfig
import unnamed.ItemClickListener
import unnamed.PlayCenterAdapter
import unnamed.Resource
import unnamed.RtlUtils
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.TransparentBackground

class PlayCenterFragment : CommonDialogFragment() {

    companion object {

        /**
         * The companion helpers take the fragment as a parameter and reach its private members
         * through it.
         */
        private fun onItemClick(
            fragment: PlayCenterFragment, view: View, position: Int, gameCenterShow: GameCenterShowDto?
        ) {
            if (gameCenterShow?.viewType != 3) {
                ActionEvent.get().doLog {
                    mspm = "26.P57.S000.M98.K462.23361"
                    addResource(resourceId = fragment.roomNo.toString(), resourceType = "liveroomno")
                    addResource(resourceId = gameCenterShow!!.id.toString(), resourceType = "plays")
                    putExtra("_resource_2_name", gameCenterShow.name)
                }
                // appendQueryParameter keeps the link's existing query and adds from=gameCenter.
                // For example, a?b=1 becomes a?b=1&from=gameCenter.
                routeWithLiveInfo(fragment.requireActivity(), Uri.parse(gameCenterShow!!.jumpLink).buildUpon()
                    .appendQueryParameter("from", "gameCenter").build().toString())
                fragment.dismiss()
            } else {
                fragment.switchGameMode(view)
            }
        }

        private fun updateGameList(fragment: PlayCenterFragment, list: List<GameCenterShowDto>?) {
            fragment.gameCenterAdapter?.submitList(list)
        }

        private fun onGameModeSwitched(
            view: View,
            previousEnabled: Boolean,
            fragment: PlayCenterFragment,
            resp: Resource<*, *>
        ) {
            // A response that is neither success nor error, such as a loading state, leaves the
            // view disabled until a later emission.
            val success = resp.isSuccess
            if (success || resp.isError) {
                view.isEnabled = true
                view.isClickable = true
                // The game hall page is opened only when the switch turned game mode on (it was
                // off before), the request succeeded and the PK view model reports that PK should
                // finish.
                if (success && !previousEnabled && PkInfoViewModel.create().shouldFinishPk()) {
                    fragment.activity?.let {
                        routeWithLiveInfo(it, WebUrlResolver.instance.resolveMappedUrl("st_gamehall_half"))
                    }
                }
            }

            if (resp.isError) {
                ToastHelper.showToast(resp.msg)
            }
        }
    }

    private val playCenterViewModel: PlayCenterViewModel by lazy { PlayCenterViewModel.obtain() }
    private val gameModeViewModel: RoomGameMicViewModel by lazy { RoomGameMicViewModel.obtain() }
    private val roomDetailViewModel: RoomDetailViewModel by lazy { RoomDetailViewModel.instance() }

    /**
     * Created in setupRecyclerView; updateGameList does nothing while it is still null.
     */
    private var gameCenterAdapter: PlayCenterAdapter? = null
    /**
     * Stays 0 when no roomNo argument is given. It is read by the click logging and the refresh
     * request.
     */
    private var roomNo: Long = 0
    /**
     * Built once per fragment and passed to the adapter, so every item's click reaches onItemClick
     * with this fragment.
     */
    private val itemClickListener = ItemClickListener { view: View, position: Int, item: GameCenterShowDto ->
        onItemClick(this, view, position, item)
    }

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPlayCenterBinding.inflate(inflater, container, false)
        setupRecyclerView(binding)

        // The argument must be a Long for this cast. roomNo is set before requestRefresh below,
        // which depends on it.
        roomNo = (arguments?.get("roomNo") ?: 0L) as Long
        observeGameList(binding)

        playCenterViewModel.requestRefresh(roomNo)

        // launchWhenResumed suspends collection while the view lifecycle is below RESUMED and
        // cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            PlayCenterViewModel.obtain().gameIdFlow.collect { list ->
                val config = SimilarConfigs.getConfig("minigame#preloadConfig", JSONObject())
                // Preloading happens only when partyPreload is 2. Any other value, or a missing
                // key, leaves each emitted list unused.
                when (config.getInteger("partyPreload")) {
                    2 -> {
                        ServiceLocator.getService(IMiniGameManager::class.java).preloadResource(
                        list, this@PlayCenterFragment)
                    }
                }
            }
        }

        return binding.root
    }

    /**
     * The dialog has a transparent background and a fixed height of 306dp.
     */
    override fun createSettings(): BottomDialogConfig = TransparentBackground(context).apply {
        height = dp(306)
    }

    private fun setupRecyclerView(binding: FragmentPlayCenterBinding) {
        with(binding.list) {
            gameCenterAdapter = PlayCenterAdapter(itemClickListener)

            // Four columns laid out top to bottom; the last argument keeps normal (not reversed)
            // order.
            layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            addItemDecoration(PlayCenterSpacingDecoration())
            adapter = gameCenterAdapter
        }
    }

    /**
     * Adds 18dp on one side of every item: right in left-to-right layouts and left in
     * right-to-left layouts. The last item in each row gets the offset too.
     */
    private class PlayCenterSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (RtlUtils.isRtl()) {
                outRect.left = dp(18)
            } else {
                outRect.right = dp(18)
            }
        }
    }

    private fun observeGameList(binding: FragmentPlayCenterBinding) {
        // Each emission, including null, is passed to submitList and replaces the adapter's list.
        playCenterViewModel.gameList.observe(this) { list: List<GameCenterShowDto>? ->
            updateGameList(this, list)
        }
    }

    private fun switchGameMode(view: View) {
        // An unset value counts as disabled, so the request below asks to enable.
        val previousEnabled = gameModeViewModel.gameModeEnabled.value ?: false
        if (!previousEnabled) {
            // Logs a retry only when the tap is about to turn game mode on.
            GameLobbyLogger.reportGameModeOffRetry(roomDetailViewModel.currentLiveRoomNo.toString())
        }
        // Requests the opposite of the current state for the room the detail view model reports.
        val meta = RoomGameModeSwitchRequestMeta(roomDetailViewModel.currentLiveRoomNo, !previousEnabled)
        // Disabling the view blocks repeated taps while the request runs. onGameModeSwitched
        // re-enables it on success or error.
        view.isEnabled = false
        view.isClickable = false
        gameModeViewModel.gameModeSwitchSource.request(meta).observe(this) { resp ->
            onGameModeSwitched(view, previousEnabled, this, resp)
        }
    }
}
