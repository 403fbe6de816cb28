package unnamed

/**
 * Always passes 5 and an empty string to ChatMessageItem; only time is public.
 */
class SessionTimeEvent(private val sessionId: String, val time: Long) : ChatMessageItem(5, "")
