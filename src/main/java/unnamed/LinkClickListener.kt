package unnamed

/**
 * What a template placeholder's link hands its click to.
 */
interface LinkClickListener
