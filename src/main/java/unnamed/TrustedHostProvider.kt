package unnamed

/**
 * 可信主机提供
 */
interface TrustedHostProvider {
    /**
     * 默认可信主机
     */
    fun getTrustedHost(): String

    /**
     * 是否为可信主机
     */
    fun isTrustedHost(host: String): Boolean
}
