/*
 * Fans every GameChannelListener callback out to each listener in wrapper, in list order, passing
 * the arguments unchanged. onReset first tells the config's playSoundHandler, when both exist,
 * that playing changed to true, and then forwards the reset.
 */
package unnamed

import com.netease.minigame.i.MiniGameConfig

internal class MiniGameChannelGroup(
    private val wrapper: List<GameChannelListener>,
    private val config: MiniGameConfig?,
    private val curGameId: String,
    private val channel: SortOrderSpec,
) : GameChannelListener {

    /**
     * The parameter shadows the channel property; listeners receive the argument, not the
     * constructor value.
     */
    override fun onChannelChanged(channel: SortOrderSpec) {
        wrapper.forEach { it.onChannelChanged(channel) }
    }

    override fun onStatusChanged(status: Int, mute: Boolean, leave: Boolean, tokenChanged: Boolean) {
        wrapper.forEach { it.onStatusChanged(status, mute, leave, tokenChanged) }
    }

    override fun onReset() {
        config?.playSoundHandler?.onPlayingChanged(true)
        wrapper.forEach { it.onReset() }
    }

    override fun onGameJoined(success: Boolean, channel: SortOrderSpec, gameId: String, time: Long, reason: String) {
        wrapper.forEach { it.onGameJoined(success, channel, gameId, time, reason) }
    }

    override fun onMicStateChanged(enabled: Boolean) {
        wrapper.forEach { listener -> listener.onMicStateChanged(enabled) }
    }

    override fun onDisconnected() {
        wrapper.forEach { it.onDisconnected() }
    }

    override fun onError(code: Int, step: String) {
        wrapper.forEach { it.onError(code, step) }
    }
}
