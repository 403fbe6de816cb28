/*
 * Hosts a mini game full screen. The launcher picks the activity class by process and packs the
 * game meta and a reason into the intent. The activity then shows the game through a
 * LiveMiniGamePlugin attached to the root ConstraintLayout. onCreate registers a recharge
 * broadcast receiver and adds an ActivityFinisher as an observer on the IMiniGameManager service,
 * then inflates the layout and shows the game. onDestroy hides the game and removes that same
 * observer. The plugin, receiver and finisher are each created lazily on first use and reused
 * through private getters.
 */
package com.netease.cloudmusic.live.demo.minigame

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.appcommon.base.ActivityBase
import com.netease.cloudmusic.utils.StatusBarUtils
import com.netease.cloudmusic.utils.register
import com.netease.cloudmusic.utils.setPaddingTop
import com.netease.minigame.container.LiveMiniGamePlugin
import com.netease.minigame.i.IMiniGameManager

import java.lang.ref.WeakReference

import unnamed.ActivityFinisher
import unnamed.ActivityToolbarPlugin
import unnamed.ColorResources
import unnamed.ConstraintLayoutFactory
import unnamed.LayoutIds
import unnamed.MiniGamePluginMeta
import unnamed.ProcessUtil
import unnamed.ServiceLocator
import unnamed.ViewIds

open class MiniGamePlayerActivity : ActivityBase() {

    companion object MiniGameLauncher {

        /**
         * Outside the main process the intent targets the subclass instead. The meta travels as an
         * extra and is read back in onCreate with getSerializableExtra, so it must survive that
         * round trip.
         */
        fun start(context: Context, gameMeta: MiniGamePluginMeta, reason: String) {
            val intent = Intent(context, if (ProcessUtil.isMainProcess) {
                MiniGamePlayerActivity::class.java
            } else {
                MiniGamePlayerMainProcessorActivity::class.java
            }).apply {
                putExtra("game", gameMeta)
                putExtra("reason", reason)
            }
            context.startActivity(intent)
        }
    }

    private val bridgeLazy = lazy {
        ActivityFinisher(this)
    }
    private val rechargeReceiverLazy = lazy {
        MiniGameRechargeReceiver(WeakReference(this))
    }
    /**
     * The root is looked up by id when this is first accessed, so first access must come after
     * setContentView. If no game was shown, that first access happens in onDestroy's hide call.
     */
    private val containerLazy = lazy {
        val layout = findViewById<ConstraintLayout>(ViewIds.miniGamePlayerRoot)
        LiveMiniGamePlugin(this, object : ConstraintLayoutFactory(layout) {
            override fun attachView(view: View) {
                layout.addView(view, ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                ))
            }
        }, 0) { }
    }

    /**
     * Flattens the inherited toolbar with no divider, a transparent background (color 0) and white
     * icons.
     */
    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setDividerEnabled(false)
            setBackgroundDrawable(ColorDrawable(0))
            setIconTint(resources.getColor(ColorResources.white))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 充值成功通知
        rechargeReceiver.register(this, IntentFilter("nmy_rn_event_minigame_pay_success"))

        // The same bridge instance registered here is the one removed in onDestroy, which the lazy
        // getter guarantees.
        ServiceLocator.instance
                .getService(IMiniGameManager::class.java)
                ?.addObserver(bridge)

        setContentView(LayoutIds.layout_activity_mini_game_player)
        val layout = findViewById<ConstraintLayout>(ViewIds.miniGamePlayerRoot)

        // A missing or wrong-type extra means no game is shown. Otherwise a new meta is rebuilt
        // from channel, gameId, mini, mode and ext, and tagged with the reason, or an empty string
        // when there is none.
        val meta = intent?.getSerializableExtra("game") as? MiniGamePluginMeta
        if (meta != null) {
            container.show(MiniGamePluginMeta(meta.channel, meta.gameId, meta.mini, meta.mode, meta.ext).apply {
                tag = intent?.getStringExtra("reason").orEmpty()
            })
        }

        // Pads the root by the status bar height so the game content starts below the status bar.
        layout.setPaddingTop(StatusBarUtils.getStatusBarHeight(this))
    }

    override fun onDestroy() {
        container.hide(null)

        ServiceLocator.instance
                .getService(IMiniGameManager::class.java)
                ?.removeObserver(bridge)

        super.onDestroy()
    }

    /**
     * These getters unwrap the lazies, so call sites read them like plain properties.
     */
    private val bridge: ActivityFinisher get() = bridgeLazy.value
    private val container: LiveMiniGamePlugin get() = containerLazy.value
    private val rechargeReceiver: MiniGameRechargeReceiver get() = rechargeReceiverLazy.value

}
