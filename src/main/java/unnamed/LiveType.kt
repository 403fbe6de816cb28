package unnamed

/**
 * The kind of live room, under its other name.
 */
typealias LiveType = Channel2
