/*
 * Decides which quick-reach bubble is shown above the main tab bar. It registers release with the
 * host and delays two observers of the shared reach LiveData by server-configured seconds. Each
 * observer first starts a request, whose successful result is stored as the reach through
 * setReach. Each reach value is mapped to a holder type and passed to render. createPlugin builds
 * the matching bubble plugin, and BubbleAttacher places its view bottom-anchored to the tab
 * layout.
 */
package com.netease.bae.main.family

import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReachRequest
import com.netease.cloudmusic.structure.plugin.PluginDispatcher
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.attach
import com.netease.heatup.databinding.MainBinding
import unnamed.EmptyViewHolder
import unnamed.InfoBinder
import unnamed.SimilarConfigs
import unnamed.ViewGroupHolder

/**
 * 家族 Dispatch 消息气泡管理类
 */
class QuickReachBubbleManager(host: FragmentActivity, val binding: MainBinding) : PluginDispatcher<Any, InfoBinder<Any>>() {
    val hostActivity: FragmentActivity = host

    private val viewModel by lazy {
        ViewModelProvider(hostActivity).get(FamilyIndexDispatchViewModel::class.java)
    }

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Every plugin created below shares this one attacher, so all bubbles go into mainContainer
     * with the same constraints.
     */
    private val bubbleAttacher = BubbleAttacher(binding.mainContainer)

    init {
        // The lambda passed to attach calls release, which also removes the handler's pending
        // work.
        host.attach {
            release()
        }
        // The config value is in seconds and is multiplied by 1000 for postDelayed. The default of
        // 30 gives a 30000 ms delay before the first request and observer.
        mainHandler.postDelayed({
            observeHottestReach()
        }, SimilarConfigs.getSimilarValue("global#newerBubbleInterval", 30).toLong() * 1000)
        // Game lobby observation starts later. The default of 120 gives 120000 ms.
        mainHandler.postDelayed({
            observeGameLobbyReach()
        }, SimilarConfigs.getSimilarValue("global#gameTipSec", 120).toLong() * 1000)
    }

    override fun release() {
        super.release()
        // Removes any delayed observer start that has not run yet, so nothing is registered after
        // release.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun createMeta(status: Int): Any {
        // Every status gets the same empty-string meta. Plugins read their data from the ViewModel
        // instead.
        return ""
    }

    override fun createPlugin(holderType: Int): InfoBinder<Any> {
        // Types 0 to 5 each map to one bubble. Every other type, including the -1 the observer
        // passes to clear, yields EmptyViewHolder.
        return when(holderType) {
            0 -> FamilyDispatchBubble(hostActivity, bubbleAttacher)
            1 -> FamilyRoomBubble(hostActivity, bubbleAttacher)
            2 -> FamilyDispatchBubblePlugin(hostActivity, bubbleAttacher)
            3 -> FamilyQuickReachBubble(hostActivity, bubbleAttacher)
            4 -> FamilyPolyQuickReachBubble(hostActivity, bubbleAttacher)
            5 -> GameEnterBubble(hostActivity, bubbleAttacher)
            else -> {
                EmptyViewHolder()
            }
        }
    }

    private fun requestQuickReach(activity: FragmentActivity, bubbleType: Int = 0) {
        // Each call observes a new LiveData tied to the activity's lifecycle. A failed result,
        // null data or null hitId leaves the current reach unchanged.
        viewModel.getBubbleData(FamilyQuickReachRequest(3, bubbleType, 0)).observe(activity) {
            if (it.isSuccess && it.data != null && it.data?.hitId != null) {
                viewModel.setReach(it.data as FamilyQuickReach)
            }
        }
    }

    private fun observeHottestReach() {
        requestQuickReach(hostActivity)
        // The checks run in order, so retKey wins over notifyType. For example, a reach with
        // retKey friendPlayingRoomB and notifyType 1 renders type 4, not type 0.
        viewModel.getReachLiveData().observe(hostActivity) {
            if (it != null) {
                if (it.retKey == "hottestRoomWithBonusPoPo") {
                    // Must be set before render because attachView reads it. It is not reset
                    // here. With density 3, 34dp becomes 102.5, which truncates to 102 px.
                    bubbleOffset = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34f, appDisplayMetrics) + 0.5f).toInt()
                    render(2)
                } else if (it.retKey == "friendPlayingRoomB") {
                    render(4)
                } else if (it.retKey == "friendPlayingRoomA" && it.friendPlayingRooms != null) {
                    render(3)
                } else if (it.familyNotifyUnreadDto?.notifyType == 1) {
                    render(0)
                } else if (it.familyNotifyUnreadDto?.notifyType == 2) {
                    render(1)
                } else {
                    render(-1)
                }
            } else {
                // A null reach, as when no value is held, maps to -1.
                render(-1)
            }
        }
    }

    private fun observeGameLobbyReach() {
        requestQuickReach(hostActivity, 3)
        // This is a second observer on the same LiveData, so both observers receive every value.
        // This one reacts only to the game lobby key.
        viewModel.getReachLiveData().observe(hostActivity) {
            if (it != null && it.retKey == "gameLobbyQuickBubbleRoom") {
                render(5)
            }
        }
    }

    /**
     * Declared after init, so it is assigned 0 after the init block runs. This works because init
     * only posts delayed work, which runs after construction.
     */
    private var bubbleOffset = 0

    /**
     * Inner, so attachView reads binding and the current bubbleOffset each time a view is
     * attached.
     */
    inner class BubbleAttacher(layout: ConstraintLayout): ViewGroupHolder<ConstraintLayout>(layout) {
        override fun attachView(view: View) {
            container.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                bottomToTop = binding.tabLayout.id
                // A negative margin pulls the bubble down over the tab bar. At density 3, 13dp
                // gives 39 px, so the margin is -39, or -141 with the 102 px hottest-room offset.
                bottomMargin = -(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, appDisplayMetrics) + 0.5f).toInt() - bubbleOffset
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
    }

    companion object
}
