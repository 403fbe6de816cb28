/*
 * A bottom sheet of room actions: open mode settings, toggle game mode, minimize, or leave. Two
 * LiveData values from RoomGameMicViewModel drive the binding's selected and enabled flags.
 * Toggling game mode locks the root layout, loads a switch request and waits for onGameModeResult
 * to unlock it. On success that also may open the game hall page, and on error it shows a toast.
 * Leaving asks for confirmation when the user is in the mic queue or on a mic.
 */
package com.netease.cloudmusic.live.demo.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.appcommon.dialog.DialogHelper
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.R
import com.netease.cloudmusic.live.demo.databinding.RoomSettingBinding
import com.netease.cloudmusic.live.demo.mic.apply.PartyMicQueueViewModel
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.GameLobbyLogger
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameModeSwitchRequestMeta
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.dp
import unnamed.ActionTextItem
import unnamed.AlertDialogBuilder
import unnamed.BottomDialogConfig
import unnamed.Resource
import unnamed.RouterHelper
import unnamed.TitleItem
import unnamed.TransparentBackground

class RoomSettingFragment : CommonDialogFragment() {

    /**
     * Built lazily from the fragment context, so it must not be touched before the fragment is
     * attached.
     */
    private val bindingHolder: RoomSettingBinding by lazy {
        RoomSettingBinding.inflate(LayoutInflater.from(requireContext()))
    }
    private val gameModeHolder by lazy { RoomGameMicViewModel.obtain() }
    private val roomDetailHolder by lazy { RoomDetailViewModel.instance() }

    private val binding: RoomSettingBinding
        get() = bindingHolder
    private val gameModeViewModel: RoomGameMicViewModel
        get() = gameModeHolder
    private val roomViewModel: RoomDetailViewModel
        get() = roomDetailHolder

    override fun createSettings(): BottomDialogConfig {
        // The sheet height is fixed at 146dp instead of wrapping its content.
        return TransparentBackground(context).also {
            it.setHeight(dp(146))
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        binding.lifecycleOwner = this
        binding.setRoomInfo(roomViewModel)
        observeState(binding)
        binding.clickListener = View.OnClickListener { v -> handleClick(this, v) }
        return binding.root
    }

    private fun observeState(bd: RoomSettingBinding) {
        // gameModeEnabled maps to the binding's selected flag, and gameLobbyEnabled maps to its
        // enabled flag, for as long as this fragment's lifecycle allows.
        gameModeViewModel.gameModeEnabled.observe(this) { state: Boolean? ->
            bindEnabledState(
                bd,
                state!!
            )
        }
        gameModeViewModel.gameLobbyEnabled.observe(this) { state: Boolean? ->
            bindPosState(
                bd,
                state!!
            )
        }
    }

    private fun switchGameMode() {
        // A null value counts as off, and the request always asks for the opposite state; e.g.
        // with null, currentEnabled is false, the retry report is sent and the request carries
        // true.
        val currentEnabled = gameModeViewModel.gameModeEnabled.value ?: false
        if (!currentEnabled) {
            GameLobbyLogger.reportGameModeOffRetry(roomViewModel.currentLiveRoomNo.toString())
        }
        val roomNo = roomViewModel.currentLiveRoomNo
        val request = RoomGameModeSwitchRequestMeta(roomNo, !currentEnabled)
        // The layout is made both disabled and unclickable so that repeated taps cannot send
        // overlapping requests until a success or error arrives.
        binding.rootLayout.setEnabled(false)
        binding.rootLayout.isClickable = false
        // Each call to load registers a new observer on the returned source, bound to this
        // fragment's lifecycle.
        gameModeViewModel.gameModeSwitchSource.load(request)
            .observe(
                this
            ) { el -> onGameModeResult(this, currentEnabled, el) }
    }

    private fun exitRoom() {
        RoomDetailViewModel.instance().exit()
    }

    companion object {
        /**
         * Handles one action per view id; the first matching branch returns.
         */
        private fun handleClick(fragment: RoomSettingFragment, v: View) {
            val id = v.id
            if (id == R.id.setting) {
                // The sheet is dismissed first so that the mode settings dialog replaces it rather
                // than stacking on top.
                fragment.dismiss()
                fragment.activity?.let {
                    RouterHelper.showDialog(it, ModeSettingFragment::class.java)
                }
                return
            }

            if (id == R.id.gameSwitch) {
                fragment.switchGameMode()
                return
            }

            if (id == R.id.minimize) {
                fragment.dismiss()
                RoomDetailViewModel.instance().enterMini()
                return
            }

            if (id == R.id.leave) {
                fragment.dismiss()
                // A non-empty mic queue selects the queue tip, otherwise an occupied mic selects
                // the mic tip, otherwise 0 means exit without asking; null LiveData values count
                // as false.
                val inApply = PartyMicQueueViewModel.getInstance().queueHasItems.value == true
                val content = if (inApply) R.string.chatRoom_inApplyExitTip else if (MicViewModel.obtain().occupiedLive.value == true) R.string.chatRoom_onMicExitTip else 0
                if (content != 0) {
                    // The sheet is already dismissed here, so without an activity the method
                    // returns and neither the dialog nor the exit happens.
                    val activity = fragment.activity ?: return
                    val dialogConfig = AlertDialogBuilder(activity)
                        .setTitle(TitleItem(textRes = content))
                        .setPositiveButton(
                            ActionTextItem(
                                stringRes = R.string.common_confirm,
                                onClick = { fragment.exitRoom() }
                            ))
                        .setNegativeButton(ActionTextItem(stringRes = R.string.common_cancel))
                    DialogHelper.show(dialogConfig)
                } else {
                    fragment.exitRoom()
                }
            }
        }

        private fun bindEnabledState(bd: RoomSettingBinding, state: Boolean) {
            bd.selected = state
        }

        private fun bindPosState(bd: RoomSettingBinding, state: Boolean) {
            bd.enabled = state
        }

        private fun onGameModeResult(
            host: RoomSettingFragment,
            oldState: Boolean,
            resource: Resource<*, *>
        ) {
            // Loading emissions leave the layout locked; only a final success or error re-enables
            // it.
            if (resource.isSuccess || resource.isError) {
                host.binding.rootLayout.setEnabled(true)
                host.binding.rootLayout.isClickable = true
                // Applies only when a switch from off to on succeeded, and the game hall page
                // opens only if shouldFinishPk() returns true and an activity is attached.
                if (resource.isSuccess && !oldState) {
                    if (PkInfoViewModel.create()
                            .shouldFinishPk()
                    ) host.activity?.let {
                        it.openWebUrl(
                            WebUrlResolver.instance.resolveMappedUrl("st_gamehall_half")
                        )
                    }
                }
            }
            if (resource.isError) {
                // The error message from the resource is shown regardless of which direction the
                // switch was going.
                ToastHelper.showToast(resource.msg)
            }
        }
    }
}
