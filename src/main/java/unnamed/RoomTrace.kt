package unnamed

/**
 * Traces the steps of entering a room to the tracker installed by MicBootstrap.init, in the form of
 * the RTC steps.
 */
object RoomTrace {
    fun isEnabled(): Boolean = MicBootstrap.getInstance() != null

    fun trace(
        step: String,
        event: String,
        source: Channel2,
        engine: EngineType,
        channelId: String,
        uid: String,
        id: Long,
        milestone: Long = 0,
        duration: Long = 0,
        extra: Map<String, Any?> = emptyMap()
    ) {
        MicBootstrap.getInstance()?.onResult(
            mapOf(
                "id" to id.toString(),
                "uid" to uid,
                "action" to "room",
                "step" to step,
                "event" to event,
                "source" to source.name,
                "sdk" to engine.name.lowercase(),
                "channelId" to channelId,
                "milestone" to milestone,
                "duration" to duration,
                "ext" to extra,
            )
        )
    }
}
