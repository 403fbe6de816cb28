package unnamed

/**
 * An engine option that MicConnectRtcHandler.setOption switches on or off.
 */
class RtcOption(val name: String)
