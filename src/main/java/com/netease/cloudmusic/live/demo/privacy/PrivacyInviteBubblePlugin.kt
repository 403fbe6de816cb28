/*
 * Shows an invitation bubble for a privacy room, filled from a PrivacyProfileInPush, and places it
 * next to the chat entry view. The base plugin is built with autoShow=false. Each bind starts a
 * ten-second auto-hide and observes room state and mic visibility. show binds the data, logs an
 * impression and installs the click handler. Positioning is posted to the bubble's root view so
 * measured sizes exist, and it is redone whenever mic visibility changes.
 */
package com.netease.cloudmusic.live.demo.privacy

import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import biz.PrivacyProfileInPush
import com.netease.cloudmusic.live.demo.databinding.PushProfileCardBinding
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.appDisplayMetrics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActionEvent
import unnamed.DrawableResources
import unnamed.LayoutIds
import unnamed.RoomEntryState
import unnamed.XhwEntryPoint
import unnamed.ViewHost
import unnamed.ViewIds

class PrivacyInviteBubblePlugin(host: Fragment, locator: ViewHost) :
    PluginBase<PushProfileCardBinding, PrivacyProfileInPush>(locator, host, autoShow = false) {

    private val fragment = host

    private val detailViewModel by lazy {
        RoomDetailViewModel.instance()
    }

    override fun onBind(binding: PushProfileCardBinding) {
        super.onBind(binding)

        // Runs in the owner's lifecycleScope, so the auto-hide after 10,000 ms is cancelled if
        // that lifecycle is destroyed first.
        lifecycleOwner().lifecycleScope.launch {
            delay(10_000)
            hide(null)
        }
        binding.setSubtitle("res:///${DrawableResources.icon_privacy_invite_agree}")

        detailViewModel.roomInfoDisplayLive.observe(lifecycleOwner(), ::onRoomStateChanged)
        // Every emission of mic visibility re-runs positioning through onInviteStateChanged.
        MicViewModel.obtain().showMic.observe(lifecycleOwner()) {
            onInviteStateChanged(binding, it)
        }

        // Goes through scheduleBubbleLayout so that adjustBubbleLayout runs after a layout pass,
        // when measuredWidth is set.
        scheduleBubbleLayout()
    }

    /**
     * 根据聊天入口的位置调整气泡的布局。
     */
    private fun adjustBubbleLayout(binding: PushProfileCardBinding) {
        // Read before the activity check; it is 0 if the bubble has not been measured yet.
        val width = binding.rootLayout.measuredWidth
        val activity = fragment.activity ?: return
        // runCatching swallows failures, for example when findViewById returns null, leaving the
        // current layout untouched.
        runCatching {
            val rootLocation = intArrayOf(0, 0)
            val chatId = ViewIds.chat
            val view = activity.findViewById<View>(chatId)
            view.getLocationOnScreen(rootLocation)
            val chatStart = rootLocation[0]
            // Example: width 400 and chat at x=150 give 200 > 150, so start = 200 - 150 - chat
            // width; a 60 px chat view gives a margin of -10. A chat x of 0, or a half-width at
            // most the chat x, takes the else branch.
            if (chatStart > 0 && width / 2 > rootLocation[0]) {
                val start = width / 2 - rootLocation[0] - view.measuredWidth
                (binding.rootLayout.parent as? ConstraintLayout)?.let { parent ->
                    parent.layoutParams = parent.layoutParams.let {
                        (it as? ConstraintLayout.LayoutParams)?.apply {
                            // Pins the parent's start to its own parent and clears the end
                            // constraint, so only marginStart sets the horizontal position.
                            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.UNSET
                            marginStart = start
                        }
                    }
                }
            } else {
                // Anchors the bubble above the chat view and centres it on that view. The bottom
                // margin is -4 dp, rounded by adding 0.5 and truncating: at density 2 this is -8 +
                // 0.5 = -7.5, which becomes -7.
                runCatching {
                    (binding.rootLayout.parent as? ConstraintLayout)?.let { parent ->
                        parent.layoutParams = parent.layoutParams.let {
                            (it as? ConstraintLayout.LayoutParams)?.apply {
                                bottomToTop = chatId
                                bottomMargin =
                                    (TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        -4f,
                                        appDisplayMetrics
                                    ) + 0.5f).toInt()
                                startToStart = chatId
                                endToEnd = chatId
                            }
                        }
                    }
                }
            }
        }
    }

    override fun show(meta: PrivacyProfileInPush, reqRepeat: Boolean) {
        // The base show runs first; if there is no binding afterwards, no data or click handler is
        // set.
        super.show(meta, reqRepeat)

        getBinding()?.setPrivacyProfile(meta)

        ActionEvent.impress().doLog {
            this.mspm = "26.P57.S000.M170.K0000.24115"
            appendBIResource(resourceId = meta.liveRoomNo, resourceType = "liveroomno")
        }

        // Replaced on every show, so clicks always use the most recent meta.
        getBinding()?.setClickListener {
            onBubbleClick(it, meta)
        }
    }

    override fun getLayoutId() = LayoutIds.layout_privacy_invite_bubble

    private fun onBubbleClick(v: View, meta: PrivacyProfileInPush) {
        // Clicks on any other view id are ignored.
        val id = v.id
        when {
            id == ViewIds.close -> {
                hide(null)
                ActionEvent.click().doLog {
                    this.mspm = "26.P57.S000.M170.K746.24079"
                    put("liveroomno", meta.liveRoomNo)
                }
            }
            // A missing profile or userId is sent as an empty string. The click is logged before
            // the bubble hides.
            id == ViewIds.root || id == ViewIds.accept -> {
                fragment.activity?.let {
                    RoomPrivacyViewModel.get()
                        .enterPrivacyRoom(
                            it,
                            meta.profile?.userId ?: "",
                            XhwEntryPoint.Invite_Bubble
                        )
                }
                ActionEvent.click().doLog {
                    this.mspm = "26.P57.S000.M170.K745.24081"
                    put("liveroomno", meta.liveRoomNo)
                }
                hide(null)
            }
        }
    }

    private fun onRoomStateChanged(entryState: RoomEntryState) {
        // Hides whenever the room is not entered, regardless of the ready flag.
        if (!entryState.enter) {
            hide(null)
        }
    }

    private fun onInviteStateChanged(binding: PushProfileCardBinding, micShown: Boolean) {
        // When the mic appears, waits 1000 ms and then posts a full reposition. Otherwise it
        // re-anchors directly above the chat view with the same -4 dp margin as
        // adjustBubbleLayout's else branch.
        if (micShown) {
            lifecycleOwner().lifecycleScope.launch {
                delay(1000)
                scheduleBubbleLayout()
            }
        } else {
            runCatching {
                (binding.rootLayout.parent as? ConstraintLayout)?.let { parent ->
                    parent.layoutParams = parent.layoutParams.let {
                        (it as? ConstraintLayout.LayoutParams)?.apply {
                            val chatId = ViewIds.chat
                            bottomToTop = chatId
                            bottomMargin =
                                (TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    -4f,
                                    appDisplayMetrics
                                ) + 0.5f).toInt()
                            startToStart = chatId
                            endToEnd = chatId
                        }
                    }
                }
            }
        }
    }

    private fun scheduleBubbleLayout() {
        // Does nothing if no binding exists yet.
        getBinding()?.let { binding ->
            binding.rootLayout.post { adjustBubbleLayout(binding) }
        }
    }
}
