/*
 * Holds HttpDNS settings read once from the "network#httpDnsConfig" config object: an enable flag,
 * an expiring-cache refresh flag, hosts to preload, and a fallback map from host to IP strings.
 * The atomic flag lets only the first loadConfig call read the config. Fallback IPs become
 * InetAddress lists through HostAddressResolver.resolveAll, and getAddresses returns an empty list
 * for unknown hosts.
 */
package unnamed

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean

object HttpDnsManager {

    private var httpDnsEnabled = true
    private var refreshExpiringCache = true
    private val initialized = AtomicBoolean(false)
    private val resolvedHosts = HashMap<String, List<InetAddress>>()

    var preloadHosts = ArrayList<String>()
        private set

    /**
     * HttpDNS 功能是否开启
     */
    val isEnabled: Boolean
        get() = httpDnsEnabled

    /**
     * DNS 缓存开启且即将过期时，是否需要主动刷新 DNS 缓存
     */
    val isRefreshExpiringCache: Boolean
        get() = refreshExpiringCache

    /**
     * 从配置中加载 HttpDNS 配置
     */
    @Throws(UnknownHostException::class)
    fun loadConfig() {
        // The flag is set before parsing, so a load that throws is not retried.
        if (initialized.compareAndSet(false, true)) {
            val config = SimilarConfigs.instance
                .getConfig<JSONObject>("network#httpDnsConfig", JSONObject())
            // getBooleanValue yields false for a missing key, so a config without "enable" turns
            // HttpDNS off even though the field starts as true.
            httpDnsEnabled = config.getBooleanValue("enable")
            refreshExpiringCache = config.getBooleanValue("refreshExpiringCache")
            // 加载预加载的域名
            val preloadList = ArrayList<String>()
            val jsonArray = config.getJSONArray("preloadList")
            // An empty or missing array leaves the previous preload list in place.
            if (jsonArray != null && !jsonArray.isEmpty()) {
                val size = jsonArray.size
                for (i in 0 until size) {
                    preloadList.add(jsonArray.getString(i))
                }
                preloadHosts = preloadList
            }
            // 域名对应 IP 的兜底映射
            val mappings = config.getJSONObject("fallbackMap")
            if (mappings != null && !mappings.isEmpty()) {
                // Old mappings are cleared only when a non-empty fallback map replaces them.
                resolvedHosts.clear()
                for (host in mappings.keys) {
                    val ips = mappings.getJSONArray(host)
                    // Hosts with a missing or empty IP array get no entry.
                    if (ips != null && !ips.isEmpty()) {
                        val ipList = ArrayList<String>()
                        val size = ips.size
                        for (i in 0 until size) {
                            ipList.add(ips.getString(i))
                        }
                        resolvedHosts[host] = HostAddressResolver.resolveAll(host, ipList)
                    }
                }
            }
        }
    }

    fun getAddresses(host: String): List<InetAddress> {
        return resolvedHosts[host] ?: emptyList()
    }

}
