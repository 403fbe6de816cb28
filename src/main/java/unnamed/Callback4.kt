package unnamed

/**
 * A listener that the call and live-push players (LivePlayer<DataSource3, Callback4>) take in
 * addCallback.
 */
interface Callback4 : PlayerCallback
