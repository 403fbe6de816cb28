/*
 * Shows the game lobby entry bubble, which the manager creates as holder type 5 when the reach's
 * retKey is gameLobbyQuickBubbleRoom. On bind it fills the binding from the current reach and
 * starts a 10-second timer that clears the shared reach. A tap reports a click event tagged with
 * the reach's fields and routes to the party home page or to one party room. Only the meta-based
 * unbind cancels the timer. A tap neither clears the reach nor calls bubbleTracker.
 */
package com.netease.bae.main.family

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.heatup.R
import com.netease.heatup.databinding.GameEnterBubbleBinding
import unnamed.ActionEvent
import unnamed.RouterConst
import unnamed.ViewHost

class GameEnterBubble(host: FragmentActivity, locator: ViewHost) : PluginBase<GameEnterBubbleBinding, Any>(locator, host) {

    val hostActivity: FragmentActivity = host

    private val bubbleTracker = FamilyBubbleLogger()

    /**
     * Activity-scoped, so it is the same ViewModel instance the manager observes and the timer
     * clears.
     */
    private val viewModel by lazy {
        ViewModelProvider(hostActivity).get(FamilyIndexDispatchViewModel::class.java)
    }
    private val dismissRunnable = Runnable {
        viewModel.clearReach()
    }
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onBind(binding: GameEnterBubbleBinding) {
        // With no reach, nothing is bound, and no timer or listener is set.
        val meta = viewModel.getReachLiveData().value ?: return
        binding.setQuickReach(meta)
        // This timer is shorter than the 12000 ms used by the family bubbles.
        mainHandler.postDelayed(dismissRunnable, 10000)
        binding.root.setOnClickListener {
            // The click is reported before routing, with the reach's tag, name, target type, scene
            // and target id attached as BI resources.
            ActionEvent.createClick().report {
                this.mspm = "26.P57.S000.M156.K694.23943"
                appendBIResource(id = meta.tagName, type = "strategy_type")
                appendBIResource(id = meta.name, type = "trigger_strategy")
                appendBIResource(id = meta.targetType.toString(), type = "strategy_label")
                appendBIResource(id = meta.scene.toString(), type = "trigger_loc")
                appendBIResource(id = meta.targetId.toString(), type = "live_room_no")
            }
            // A targetId of -1 means no specific room, so the user goes to the party home page;
            // for example, targetId 42 instead opens party/room?liveRoomNo=42.
            if (meta.targetId == -1L) {
                KRouter.routeInternal(hostActivity, RouterConst.getUri(arrayListOf("party/home")).toString())
            } else {
                KRouter.routeInternal(it.context, RouterConst.getUri(arrayListOf("party/room")).buildUpon().appendQueryParameter("liveRoomNo", meta.targetId.toString()).build().toString())
            }
        }
    }

    override fun onUnbind(meta: Any) {
        super.onUnbind(meta)
        // A hidden bubble's timer must not clear the reach shown after it.
        mainHandler.removeCallbacks(dismissRunnable)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_game_enter_bubble
    }
}
