/*
 * Hosts a live-room mini game as a lifecycle-bound plugin view and tracks the shown meta and
 * whether it is active. bindMeta either resumes the same active game, logging the time spent
 * minimized, or starts a new one by posting the channel view into the container. hide resets sound
 * and, when minimizing, stamps miniTime. stopGame leaves the game and clears this state; it runs
 * on unbind, or when the manager's pageDestroy flow emits true, which is collected by a job
 * started in onBind.
 */
package com.netease.minigame.container

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.cloudmusic.live.minigame.databinding.LiveMiniGameBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.minigame.MiniGameManagerImpl
import com.netease.minigame.i.IMiniGameManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.BridgeEvent
import unnamed.ChannelWrapper
import unnamed.GameEvent
import unnamed.LogCategory
import unnamed.MiniGamePluginMeta
import unnamed.R
import unnamed.ServiceLocator
import unnamed.ViewHost

internal class LiveMiniGamePlugin(
        private val host: LifecycleOwner,
        locator: ViewHost,
        timeout: Long,
        val showingNotify: (Boolean) -> Unit
) : PluginBase<LiveMiniGameBinding, MiniGamePluginMeta>(
        locator,
        host,
        timeout = timeout
) {
    /**
     * This is null when the registered manager is not a MiniGameManagerImpl, and then every
     * manager?. call below is skipped.
     */
    private val managerLazy = lazy {
        ServiceLocator.service(IMiniGameManager::class.java) as? MiniGameManagerImpl
    }
    private val manager by managerLazy
    private var active = false
    private var loading = false
    private var currentMeta: MiniGamePluginMeta? = null
    private var destroyJob: Job? = null

    override fun getLayoutId() = R.layout.layout_live_mini_game

    override fun onBind(binding: LiveMiniGameBinding) {
        super.onBind(binding)
        destroyJob?.cancel()
        // The old collector is cancelled first, so rebinding never leaves two collectors on
        // pageDestroy. hide receives mini = false, so no minimize timestamp or log is produced.
        destroyJob = host.lifecycleScope.launch {
            manager?.pageDestroy?.collect {
                if (it) {
                    hide(currentMeta?.copy(mini = false))
                    stopGame()
                    showingNotify(false)
                }
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean, meta: MiniGamePluginMeta?) {
        super.onVisibilityChanged(visible, meta)
        showingNotify(visible)
        currentMeta?.let {
            manager?.enableSound(visible, it.channel)
        }
    }

    override fun onUnbind(binding: LiveMiniGameBinding) {
        super.onUnbind(binding)
        destroyJob?.cancel()
        destroyJob = null
        stopGame()
    }

    private fun stopGame() {
        currentMeta?.let {
            // leave is called on the locator service directly, so it still runs when the cast
            // above gave null.
            ServiceLocator.service(IMiniGameManager::class.java).run {
                leave(it.gameId, it.channel, BridgeEvent.MiniGame.value)
            }
        }
        active = false
        currentMeta = null
        // Zero means no minimize is in progress, and bindMeta then omits the duration field.
        manager?.miniTime = 0
    }

    override fun hide(meta: MiniGamePluginMeta?) {
        super.hide(meta)
        manager?.config?.playSoundHandler?.onReset()
        if (meta?.mini == true) {
            manager?.miniTime = SystemClock.uptimeMillis()
            manager?.config?.logger?.onResult(
                    category = LogCategory.Click,
                    event = GameEvent.GameMini,
                    data = mutableMapOf(
                            "gameId" to currentMeta?.gameId.orEmpty(),
                            "channel" to currentMeta?.channel?.value.orEmpty(),
                    )
            )
        }
        loading = false
    }

    override fun bindMeta(meta: MiniGamePluginMeta, resume: Boolean) {
        super.bindMeta(meta, resume)
        // The metas are compared with equals, so any differing field makes this a new start that
        // rebuilds the view, not a resume.
        if (active && currentMeta == meta) {
            // 同一个游戏重新展示
            manager?.config?.logger?.onResult(
                    category = LogCategory.Event,
                    event = GameEvent.GamePageResume,
                    data = mutableMapOf(
                            "gameId" to currentMeta?.gameId.orEmpty(),
                            "gameSource" to currentMeta?.channel?.value.orEmpty(),
                    ).also { data ->
                        manager?.miniTime?.takeIf { it != 0L }?.also {
                            // For example, minimizing at uptime 10000 and resuming at 25000
                            // reports a duration of 15000.
                            data["duration"] = (SystemClock.uptimeMillis() - it).toString()
                        }
                    }
            )
            manager?.config?.run {
                playSoundHandler?.onMutedChanged(false)
            }
            return
        }
        manager?.config?.run {
            // A new game passes true to onMutedChanged, whereas the resume path above passes
            // false.
            playSoundHandler?.onMutedChanged(true)
        }
        val helper = ChannelWrapper(channel = meta.channel)
        binding?.container?.apply {
            // The posted show runs on a later main-loop turn, after loading, active and
            // currentMeta below have been set.
            post {
                helper.show(this, meta)
            }
        }
        loading = true
        active = true
        currentMeta = meta
    }
}
