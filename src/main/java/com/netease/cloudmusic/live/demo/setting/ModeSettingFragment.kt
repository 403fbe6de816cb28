/*
 * A bottom dialog for a room's mode settings. It binds the shared RoomDetailViewModel to the
 * layout, and its two switches ask the view model to change the room's lock type and on-position
 * type. Clicks either open SloganSettingFragment or open a mapped web page with the current room
 * number in the query. All handlers live in the companion and receive the fragment explicitly,
 * reaching the view model through it.
 */
package com.netease.cloudmusic.live.demo.setting

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.R
import com.netease.cloudmusic.live.demo.databinding.OnPosTypeFragmentBinding
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import unnamed.BottomDialogConfig
import unnamed.RouterHelper
import unnamed.TransparentBackground

class ModeSettingFragment : CommonDialogFragment() {

    /**
     * Inflated once from the fragment's context on first access, which happens in
     * createContentView, so the fragment must already be attached by then.
     */
    private val bindingHolder: OnPosTypeFragmentBinding by lazy {
        OnPosTypeFragmentBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )
    }
    private val binding: OnPosTypeFragmentBinding
        get() = bindingHolder
    /**
     * Fetched through the same instance() accessor that the other setting dialogs use, so the
     * switches read and change the same room state.
     */
    private val viewModelHolder by lazy { RoomDetailViewModel.instance() }
    private val viewModel: RoomDetailViewModel
        get() = viewModelHolder

    override fun createSettings(): BottomDialogConfig {
        return TransparentBackground(requireContext()).also {
            // WRAP_CONTENT lets the sheet take the height of the inflated layout rather than a
            // fixed size.
            it.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // A lifecycle owner is required for LiveData-backed binding expressions in the layout to
        // update.
        binding.lifecycleOwner = this
        binding.roomDetail = viewModel
        // OnCheckedChangeListener fires for programmatic changes as well as taps, so the handlers
        // compare against the room state before sending anything.
        binding.visibleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            handleLockSwitch(this, buttonView, isChecked)
        }
        binding.enableSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            handleOnPosSwitch(this, buttonView, isChecked)
        }
        binding.clickHandler = View.OnClickListener { v -> handleClick(this, v) }
        return binding.root
    }

    companion object {
        private fun handleLockSwitch(
            fragment: ModeSettingFragment,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // If roomDetail or roomInfo is null, the old state reads as false, so only turning the
            // switch on sends a request.
            val roomInfo = fragment.viewModel.roomDetail?.roomInfo
            val oldLockState = roomInfo?.lockType == 2
            // Only request a change when the switch differs from the current room state
            if (isChecked != oldLockState) {
                fragment.viewModel.switchLockType(isChecked)
            }
        }

        private fun handleOnPosSwitch(
            fragment: ModeSettingFragment,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            val roomInfo = fragment.viewModel.roomDetail?.roomInfo
            // For example, with onPosType 0 and the switch turned on, old is false and new is
            // true, so switchPosType(true) is sent, while turning it off sends nothing.
            val oldPosState = roomInfo?.onPosType == 1
            if (isChecked != oldPosState) {
                fragment.viewModel.switchPosType(isChecked)
            }
        }

        /**
         * Routes clicks by view id; any other id falls through with no effect.
         */
        private fun handleClick(fragment: ModeSettingFragment, v: View) {
            val id = v.id
            if (id == R.id.roomNameChange) {
                fragment.activity?.let {
                    RouterHelper.showDialog(it, SloganSettingFragment::class.java)
                }
                return
            }
            if (id == R.id.more) {
                // Unlike the switch handlers, this reads roomInfo as an observable value; a null
                // value is treated as not special.
                val roomDetail = fragment.viewModel.roomInfo.value
                val special = roomDetail?.isSpecial == true
                fragment.activity?.let {
                    // The base URL is looked up by key, and liveRoomNo is appended; special rooms
                    // also get isFamilyRoom=1, e.g. "...?liveRoomNo=123&isFamilyRoom=1".
                    val config = WebUrlResolver.instance.resolveMappedUrl("h5_roomConfig")
                    val builder = if (special) {
                        Uri.parse(config).buildUpon()
                            .appendQueryParameter(
                                "liveRoomNo",
                                fragment.viewModel.currentLiveRoomNo.toString()
                            )
                            .appendQueryParameter("isFamilyRoom", "1")
                    } else {
                        Uri.parse(config).buildUpon().appendQueryParameter(
                            "liveRoomNo",
                            fragment.viewModel.currentLiveRoomNo.toString()
                        )
                    }
                    // The page opens only while an activity is attached; otherwise the click does
                    // nothing.
                    it.openWebUrl(builder.build().toString())
                }
            }
        }
    }
}
