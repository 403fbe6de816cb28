/*
 * Shows the room guide as a transparent, fading, non-cancelable dialog. The companion's show opens
 * it through RouterHelper on the host's activity, hands the live-info binding, position and auto
 * flag to the new instance, and attaches a dismiss listener. createContentView inflates the guide
 * layout and passes it with those values to RoomGuideController. When the guide is dismissed, a
 * game scene key from the current enter request triggers a promote request.
 */
package com.netease.cloudmusic.live.demo.guide

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.bottom.CommonDialogFragment
import com.netease.cloudmusic.live.demo.databinding.FragmentEnterRoomGuideBinding
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.deeplink.game.DeeplinkViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import unnamed.BottomDialogConfig
import unnamed.R
import unnamed.RouterHelper

/**
 * <pre>
 * @Description:
 *     引导fragment
 * </pre>
 */
class RoomGuideFragment : CommonDialogFragment() {

    companion object {

        fun show(host: Fragment, binding: LiveInfoLayoutBinding, position: Int, auto: Boolean) {
            // Nothing is shown when the host fragment has no activity.
            host.activity?.let {
                RouterHelper.showDialog(it, RoomGuideFragment::class.java)?.run {
                    this.binding = binding
                    this.position = position
                    this.autoShow = auto
                    setDismissListener {
                        onGuideDismiss(it)
                    }
                }
            }
        }

        private fun onGuideDismiss(di: DialogInterface) {
            // A null enter request, a null key or an empty key all skip the promote request.
            RoomDetailViewModel.instance().enterRequest?.gameSceneKey
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    DeeplinkViewModel.create().requestPromote(it)
                }
        }
    }

    private var binding: LiveInfoLayoutBinding? = null
    private var position: Int = 0
    private var autoShow: Boolean = false

    override fun createSettings(): BottomDialogConfig {
        return super.createSettings().apply {
            setBackground(ColorDrawable(Color.TRANSPARENT))
            setAnimationRes(R.style.DialogAnimFade)
            setCancelable(false)
            setDraggable(false)
            setFocusable(true)
            setTouchable(false)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val view = FragmentEnterRoomGuideBinding.inflate(inflater, container, false)
        // binding is only set by show, so an instance created any other way dismisses itself at
        // once, though it still returns the inflated root.
        binding?.let {
            RoomGuideController(this, view, it, position, autoShow)
        } ?: dismiss()
        return view.root
    }
}
