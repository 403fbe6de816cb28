package unnamed

/**
 * Chooses what a send does when the message cannot go out.
 */
enum class OverflowPolicy {
    // 发不出去就挂起，等到可以再发
    SUSPEND,
    // 丢掉队列中最旧的消息
    DROP_OLDEST,
    // 丢弃本次消息
    DROP_LATEST,
}
