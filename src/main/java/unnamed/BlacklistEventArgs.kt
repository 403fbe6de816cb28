package unnamed

/**
 * A user that was put on (inBlacklist true) or taken off the blacklist.
 */
data class BlacklistEventArgs(val userId: String, val inBlacklist: Boolean)
