/*
 * A FilterConfig2 with everything off: no reporting, debug or strict mode, a report limit of zero,
 * empty lists, and a default error strategy made once per instance.
 */
package unnamed

class EmptyFilterConfig : FilterConfig2 {
    private val strategy: ErrorHandleStrategy = DefaultErrorHandleStrategy()

    override fun isReportEnabled(): Boolean = false
    override fun maxReportCount(): Int = 0
    override fun errorHandleStrategy(): ErrorHandleStrategy = strategy

    override fun getBlackList(): Set<String> = emptySet()
    private val whiteList: Set<String> = emptySet()
    override fun reportWhiteList(): Set<String> = whiteList
    override fun isDebugEnabled(): Boolean = false
    override fun isStrictMode(): Boolean = false
}
