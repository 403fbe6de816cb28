package unnamed

import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Resolves the app's interface host: the addresses HttpDNS holds for it (its fallback map) come
 * first, else the network's configured DNS is asked.
 */
class DnsResolver private constructor() {

    @Throws(UnknownHostException::class)
    fun resolve(host: String): List<InetAddress>? {
        val pinned = HttpDnsManager.getAddresses(host)
        if (pinned.isNotEmpty()) {
            return pinned
        }
        return NetworkFacade.getInstance().config.getDns().lookup(host)
    }

    companion object {
        private val instance = DnsResolver()

        @JvmStatic
        fun getInstance(): DnsResolver = instance
    }
}
