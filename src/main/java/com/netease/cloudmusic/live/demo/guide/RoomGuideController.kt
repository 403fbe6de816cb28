/*
 * Runs a queue of onboarding guides for a live room. Init picks a guide set by guideType, adds an
 * optional task guide, and posts the first step 500 ms later on the main looper. Each step polls
 * one RoomGuide; a MutableGuide shows all of its guides together, and an empty queue resets the
 * room role and dismisses the host. Main tips go to a full-container overlay. Other guides find
 * their target view, build a GuideAnchorPositioner, and show through the guide's action or a
 * reused GuidePlugin. Clicks hide everything and post the next step.
 */
package com.netease.cloudmusic.live.demo.guide

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.live.demo.databinding.FragmentEnterRoomGuideBinding
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.utils.openWebUrl
import com.netease.cloudmusic.utils.attach
import com.netease.cloudmusic.utils.dp
import java.util.LinkedList
import unnamed.GuidePlugin
import unnamed.LiveGuideTipPlugin
import unnamed.StringResourceIds5
import unnamed.TaskTipPlugin
import unnamed.ViewIds5

class RoomGuideController(
    val host: RoomGuideFragment,
    val binding: FragmentEnterRoomGuideBinding,
    private val liveInfoBinding: LiveInfoLayoutBinding,
    guideType: Int,
    private val needTaskGuide: Boolean
) {
    /**
     * Both tip plugins are created on first use and then reused by attaching each new positioner.
     */
    private var tipView: TaskTipPlugin? = null
    private var fallbackTipView: GuidePlugin? = null
    private val roomViewModel by lazy { RoomDetailViewModel.instance() }
    private val micViewModel by lazy { MicViewModel.obtain() }
    private val guideOverlay by lazy { LiveGuideTipPlugin(host, ConstraintFillAdapter(binding.container)) }

    private val guideQueue = LinkedList<RoomGuide>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A single Runnable instance, so removeCallbacks can cancel a pending step before another is
     * posted.
     */
    private val nextGuideTask = Runnable {
        showNextGuide()
    }

    private fun showNextGuide() {
        // Removes the head of the queue, so each step is shown once.
        val guide = guideQueue.poll()
        if (guide != null) {
            if (guide is MutableGuide) {
                guide.list.forEach {
                    showGuide(it)
                }
            } else {
                showGuide(guide as Guide)
            }
        } else {
            roomViewModel.resetRoomRole()
            host.dismiss()
        }
    }

    private fun dismissGuides() {
        fallbackTipView?.hide(null)
        if (guideOverlay.isShowing()) {
            guideOverlay.hide("")
        }
        tipView?.hide(null)
    }

    private fun buildFamilyMemberGuides(): List<RoomGuide> {
        return listOf(
            MutableGuide(
                listOf(
                    Guide(getResString(StringResourceIds5.chatRoom_familierGuide1), resId = ViewIds5.anchorBackground),
                    Guide(getResString(StringResourceIds5.chatRoom_familierTips), isMainTips = true)
                )
            )
        )
    }

    private fun buildFamilyOwnerGuides(): List<RoomGuide> {
        return listOf(
            MutableGuide(
                listOf(
                    Guide(getResString(StringResourceIds5.chatRoom_familyOwnerGuide1), resId = ViewIds5.anchorBackground),
                    Guide(getResString(StringResourceIds5.chatRoom_familyOwnerTips), isMainTips = true)
                )
            ),
            Guide(getResString(StringResourceIds5.chatRoom_familyOwnerGuide2), resId = ViewIds5.room_apply, gravity = 1)
        )
    }

    private fun buildMicGuides(): List<RoomGuide> {
        val guideList = mutableListOf<RoomGuide>()
        // No mic guide is added when the seat map has no value. A mic guide with no seat whose
        // count is 3 keeps resId null, so showGuide skips it unless it carries a targetView.
        micViewModel.seatMapLive.value?.let { userMap ->
            val myself = userMap.values.filter { it.count == 3 }
            val guide1 = Guide(getResString(StringResourceIds5.chatRoom_normalGuide1), resId = null, maskRadius = 10)
            if (myself.isNotEmpty()) {
                val turnIndex = myself.first().turnIndex
                guide1.resId = when (turnIndex) {
                    1 -> ViewIds5.mic_position1
                    2 -> ViewIds5.mic_position2
                    3 -> ViewIds5.mic_position3
                    4 -> ViewIds5.mic_position4
                    5 -> ViewIds5.mic_position5
                    6 -> ViewIds5.mic_position6
                    7 -> ViewIds5.mic_position7
                    8 -> ViewIds5.mic_position8
                    else -> ViewIds5.mic_position8
                }
                // Seats 1–2 and 5–6 give gravity 0 (below, start-aligned), and seats 3–4 and 7–8
                // give gravity 2. For example, turnIndex 3 gives 2 % 4 = 2, so gravity 2, while
                // turnIndex 5 gives 4 % 4 = 0, so gravity 0.
                guide1.gravity = if ((turnIndex - 1) % 4 >= 2) 2 else 0
            }
            guideList.add(guide1)
        }
        // In free mode this guide has no resId and is skipped.
        val guide2 = Guide(
            getResString(StringResourceIds5.chatRoom_normalGuide2),
            resId = if (roomViewModel.freeModeLive.value != true) ViewIds5.mic_join else null,
            gravity = 1
        )
        guideList.add(guide2)
        return guideList
    }

    private fun buildTaskGuide(): Guide? {
        if (!needTaskGuide) {
            return null
        }

        // The action runs with the guide as receiver. It reuses the task tip, or creates one and
        // hides the guide mask on first creation.
        return Guide(getResString(StringResourceIds5.chatRoom_viewRoomTaskGuide), resId = ViewIds5.anchorBackground, action = { loc ->
            val taskTipView = tipView
            val tv = if (taskTipView != null) {
                taskTipView.attachHolder(loc)
                taskTipView
            } else {
                TaskTipPlugin(host, loc) {
                    onRoomTaskClicked(it)
                }.also {
                    tipView = it
                    binding.guideMask.visibility = View.GONE
                }
            }
            tv.show(this)
        })
    }

    private fun scheduleNextGuide() {
        // Removing before posting keeps at most one step pending.
        handler.removeCallbacks(nextGuideTask)
        handler.post(nextGuideTask)
    }

    private fun showGuide(guide: Guide) {
        // With page state 1 this returns without showing anything or scheduling the next step.
        if (roomViewModel.pageState.value == 1) {
            return
        }

        if (guide.isMainTips) {
            guideOverlay.show(guide.text.orEmpty())
        } else {
            var targetView = guide.targetView
            if (targetView == null && guide.resId != null) {
                targetView = liveInfoBinding.root.findViewById(guide.resId!!)
            }
            val currentView = targetView
            // An absent or non-visible target posts the next step. Inside a MutableGuide loop,
            // several skips still leave only one pending post, because each removes the previous
            // one.
            if (currentView == null || currentView.visibility != View.VISIBLE) {
                // target view not valid, skip and show next one
                handler.removeCallbacks(nextGuideTask)
                handler.post(nextGuideTask)
                return
            }
            val location = intArrayOf(0, 0)
            currentView.getLocationOnScreen(location)
            // The same spacing sets the gap between tip and anchor and the padding of the mask
            // highlight.
            val spacing = dp(5)

            // Locate tip view with given guide
            val coords = GuideAnchorPositioner(guide, location, currentView, spacing, this@RoomGuideController, binding.container)

            if (guide.action != null) {
                guide.action.invoke(guide, coords)
            } else {
                val gv = fallbackTipView
                if (gv != null) {
                    gv.attachHolder(coords)
                } else {
                    fallbackTipView = GuidePlugin(host, coords) {
                        onSkipClicked(it)
                    }
                }
                // The fallback tip shows the guide itself; its click skips to the next step.
                fallbackTipView!!.show(guide)
            }
        }
    }

    private fun onSkipClicked(v: View) {
        dismissGuides()
        scheduleNextGuide()
    }

    private fun onRoomTaskClicked(v: View) {
        // Guides are hidden and the next step is posted before the web page opens.
        dismissGuides()
        scheduleNextGuide()

        // The page address comes from the mapped key, with the room number and fixed task flags
        // added as query parameters.
        val url = Uri.parse(WebUrlResolver.instance.resolveMappedUrl("h5_roomMsg"))
            .buildUpon()
            .appendQueryParameter("liveRoomNo", roomViewModel.currentLiveRoomNo.toString())
            .appendQueryParameter("needTaskGuide", "true")
            .appendQueryParameter("rcmdType", "room")
            .build()

        val context = host.requireContext()
        context.openWebUrl(url.toString())
    }

    fun getResString(res: Int): String {
        // Uses the application context, so strings do not depend on the host fragment being
        // attached.
        return ApplicationWrapper.getInstance().getString(res)
    }

    /**
     * This block must stay below handler, guideQueue and nextGuideTask, because properties
     * initialise in declaration order and it uses all three.
     */
    init {
        val loadedGuide = when (guideType) {
            2 -> buildFamilyMemberGuides()
            1 -> buildFamilyOwnerGuides()
            3 -> buildMicGuides()
            else -> emptyList()
        }.toMutableList()
        buildTaskGuide()?.let {
            loadedGuide.add(it)
        }
        guideQueue.addAll(loadedGuide)
        handler.removeCallbacks(nextGuideTask)
        // The queue is filled before this post, so the first step always sees the full list.
        handler.postDelayed(nextGuideTask, 500)
        // Removing the pending step when the host is destroyed stops a step from running after
        // that.
        host.attach(
            onDestroy = {
                handler.removeCallbacks(nextGuideTask)
            }
        )
    }
}
