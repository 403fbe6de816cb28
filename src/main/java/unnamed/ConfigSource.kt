package unnamed

/**
 * Where the language service takes its remote language pack from; CookieSyncController, which
 * holds the pack's address and folder callbacks, is the one the app hands in.
 */
interface ConfigSource
