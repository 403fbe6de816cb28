package unnamed

/**
 * The hook that runs after a payment; IPostProcessorProvider hands out the current one.
 */
interface PostPayProcessor
