/*
 * Logs each game-channel callback as one line under the MiniGameEvent tag, with the callback's
 * arguments spelled out; no state is kept and nothing is answered back.
 */
package unnamed

/**
 * Writes the game engines' state changes to the app log, beside the user-facing handling of
 * MiniGameLoadObserver.
 */
class MiniGameEventHandler : GameChannelListener {
    /**
     * The channel is logged by its value, not as the object.
     */
    override fun onGameJoined(success: Boolean, channel: SortOrderSpec, gameId: String, uid: Long, reason: String) {
        AppLogger.log(TAG, "joined success=$success channel=${channel.value} gameId=$gameId reason=$reason")
    }

    override fun onChannelChanged(data: SortOrderSpec) {
        AppLogger.log(TAG, "channel changed to ${data.value}")
    }

    /**
     * All four flags are logged as given, even when false.
     */
    override fun onStatusChanged(code: Int, mute: Boolean, leave: Boolean, tokenChanged: Boolean) {
        AppLogger.log(TAG, "status code=$code mute=$mute leave=$leave tokenChanged=$tokenChanged")
    }

    override fun onMicStateChanged(mute: Boolean) {
        AppLogger.log(TAG, "mic busy=$mute")
    }

    /**
     * onReset carries no data, so only the word is logged.
     */
    override fun onReset() {
        AppLogger.log(TAG, "reset")
    }

    override fun onError(code: Int, msg: String) {
        AppLogger.log(TAG, "error code=$code msg=$msg")
    }

    override fun onDisconnected() {
        AppLogger.log(TAG, "disconnected")
    }

    companion object {
        private const val TAG = "MiniGameEvent"
    }
}
