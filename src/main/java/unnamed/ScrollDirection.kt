package unnamed

/**
 * 滑动方向
 */
enum class ScrollDirection {
    /**
     * 从上至下方向
     */
    TOP_DOWN,

    /**
     * 从下至上方向
     */
    BOTTOM_UP
}
