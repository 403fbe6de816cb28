package unnamed

interface GameChannelListener {

    /**
     * Only this callback has a default empty body; implementers must override the rest.
     */
    fun onGameJoined(success: Boolean, channel: RtcProvider, gameId: String, uid: Long, reason: String) {}

    fun onChannelChanged(data: RtcProvider)

    fun onStatusChanged(code: Int, blue: Boolean, enoughGameUser: Boolean, gameConnected: Boolean)


    fun onMicStateChanged(mute: Boolean)

    fun onReset()

    fun onError(code: Int, msg: String)

    fun onDisconnected()
}
