package unnamed

/**
 * A page that a swipe-refresh container can hand its scroll-to-top to.
 */
interface ScrollToTopAble
