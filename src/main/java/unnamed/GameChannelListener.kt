/*
 * Receives game voice channel events: join result, channel and status changes, mic mute, reset,
 * errors and disconnect. Only onGameJoined has a default empty body.
 */
package unnamed

interface GameChannelListener {

    fun onGameJoined(success: Boolean, channel: SortOrderSpec, gameId: String, uid: Long, reason: String) {}

    fun onChannelChanged(data: SortOrderSpec)

    fun onStatusChanged(code: Int, mute: Boolean, leave: Boolean, tokenChanged: Boolean)


    fun onMicStateChanged(mute: Boolean)

    fun onReset()

    fun onError(code: Int, msg: String)

    fun onDisconnected()
}
