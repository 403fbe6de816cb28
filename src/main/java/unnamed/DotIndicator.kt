package unnamed

/**
 * A view that can mark itself with a small dot, such as a tab with news.
 */
interface DotIndicator {
    fun showDot()

    fun hideDot()
}
