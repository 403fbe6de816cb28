package unnamed

/**
 * A message whose send and attachment status the session list follows: when its status changes,
 * the session row that shows it is updated.
 */
interface UpdatableMessage

/** The same mark under the other name the session list uses. */
typealias TrackableMessage = UpdatableMessage
