package unnamed

/**
 * The share content under the name that the share screens and platforms use.
 */
typealias ShareParams = ShareContent2
