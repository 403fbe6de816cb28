package unnamed

/**
 * 服务重试配置
 */
class RetryConfig {

    /**
     * 延迟超时毫秒数
     */
    val timeoutMs = 60 * 1000L
    /**
     * 循环事件，间隔
     */
    val intervalMs = 5 * 1000L
    /**
     * 缓存数据上限
     */
    private val maxSize = 8
    /**
     * 错误事件重试
     */
    val retryCount = 3

    /**
     * 是否开关，可以关闭
     */
    var enabled = true

    /**
     * 是否被激活了
     */
    val active = false
}
