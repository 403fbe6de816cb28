package unnamed

/**
 * One user of the camera, microphone or call that the media mutex arbitrates: its priority, the key
 * it is recorded under, and its scene (uses within one scene never block each other).
 */
data class MatchDescriptor(val priority: Int, val key: String, val scene: String)
