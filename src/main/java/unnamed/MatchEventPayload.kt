package unnamed

/**
 * Match state posted on the event center: whether a match is running, and the match type (2001 for
 * video).
 */
data class MatchEventPayload(val verifying: Boolean, val code: Int?)
