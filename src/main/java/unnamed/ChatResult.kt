package unnamed

/**
 * An item made from a one-to-one session for a list outside the session list (such as the
 * intimacy list).
 */
interface ChatResult
