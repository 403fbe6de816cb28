package unnamed

/**
 * What a session factory builds a session from: the message converter, the impressor that hears
 * every new message and the listener of session property changes.
 */
class SessionBuilder(
    val factory: MessageConverter3,
    val impressor: MessageSender,
    val callback: SessionPropertyListener
)
