package unnamed

/**
 * A listener that a LivePlayer takes in addCallback and removeCallback.
 */
interface PlayerCallback
