package unnamed

/**
 * Marks the holder of the extension-variable whitelist that an app hands to the custom config
 * when it installs it.
 */
interface ExtWhiteList
