package unnamed

/**
 * Sessions that the list shows without their row menu: the user's AI mate session (see
 * AiSessionConfig).
 */
object SessionFilter {

    fun isHidden(sessionId: String): Boolean =
        sessionId.isNotEmpty() && sessionId == AiSessionConfig.aiSessionId().value
}
