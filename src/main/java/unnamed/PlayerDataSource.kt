package unnamed

/**
 * What a LivePlayer is started, preloaded and unpreloaded with.
 */
interface PlayerDataSource
