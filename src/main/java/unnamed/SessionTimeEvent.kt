package unnamed

/**
 * Always passes 5, an empty string and null to ChatMessageItem; only time is public.
 */
class SessionTimeEvent(private val sessionId: String, val time: Long) : ChatMessageItem(5, "", null)
