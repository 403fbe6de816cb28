/*
 * analyze keeps only interfaces that match the active Wi-Fi or mobile network, together with their
 * routable non-IPv6 addresses. From each such address it runs diagnoseNode for five hosts; if no
 * address is found, it runs each host once with no local address. A host's score is the share of
 * its resolved addresses that answer: a TCP connect to port 443 from the bound address, or
 * InetAddress.isReachable when unbound. Scores go into the NetworkDiagnosis fields, every step is
 * appended to the shared buffer, and analyze returns the buffer's whole text.
 */
package unnamed

import com.netease.cloudmusic.network.cronet.NetworkStateHelper
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.net.UnknownHostException
import java.io.IOException

/**
 * Probes a fixed set of hosts from each usable local address and appends a readable report to
 * buffer.
 */
class NetworkDiagnoser : AbstractAnalyzer() {

    /**
     * 获取远程地址可达的比例，0-1
     */
    private fun getReachableRatio(localInetAddress: InetAddress?, host: String): Float {
        // Hosts for which isInterfaceHost is true are resolved through DnsResolver, all others
        // through resolveDomain. A null list scores 0 and adds nothing to the report.
        val remoteInetAddresses = if (NetworkSignalHelper.isInterfaceHost(host)) DnsResolver.getInstance().resolve(host) else NetworkSignalHelper.resolveDomain(host)
        if (null == remoteInetAddresses) {
            return 0F
        }
        // With a bound local address, only remote addresses of the same IP family are tried, so
        // bind and connect in probeConnect always use one family.
        val testedAddresses = filterAddresses(localInetAddress, remoteInetAddresses)
        var connectable = 0
        // When filtering leaves no address, count is 0 and the ratio is 0.
        val count = testedAddresses.size
        for (remoteInetAddress in testedAddresses) {
            if (null == localInetAddress) {
                // The unbound path uses isReachable with a 1000 ms limit instead of a port 443
                // connect, and it writes its own line for each address.
                if (remoteInetAddress.isReachable(1000)) {
                    connectable++
                    buffer.append("address:" + remoteInetAddress.hostAddress + " is reachable!").append('\n')
                } else {
                    buffer.append("address:" + remoteInetAddress.hostAddress + " is not reachable!").append('\n')
                }
            } else {
                // probeConnect writes its own reachable or unreachable line, so nothing is
                // appended here.
                if (probeConnect(localInetAddress, remoteInetAddress, TIMEOUT)) {
                    connectable++
                }
            }
        }
        // Example: 3 connectable out of 4 tested gives 0.75, which diagnoseNode reports as 75.0%.
        return if (count == 0) 0F else connectable / count.toFloat()
    }


    private fun probeConnect(localInetAddress: InetAddress, remoteInetAddress: InetAddress, timeoutMills: Int): Boolean {
        //绑定本地地址探测连通性
        val socket = Socket()
        try {
            // Port 0 lets the system pick a free port while the source address stays fixed to the
            // local address under test.
            socket.bind(InetSocketAddress(localInetAddress, 0))
            // timeoutMills bounds only the connect; success means the TCP handshake to port 443
            // finished.
            socket.connect(InetSocketAddress(remoteInetAddress, 443), timeoutMills)
            buffer.append("address:" + remoteInetAddress.hostAddress + " is reachable!").append('\n')
            return true
        } catch (e: IOException) {
            e.printStackTrace()
            // A failure records the local address and the exception message, then an extra blank
            // line.
            buffer.append("address:" + remoteInetAddress.hostAddress + " is unreachable! localaddress:" + localInetAddress.hostAddress + " cause:" + e.message)
                    .append('\n')
            buffer.append('\n')
            return false
        } finally {
            // Runs on both the success and failure paths, so each probe closes its own fresh
            // socket.
            socket.close()
        }
    }

    /**
     * 过滤和特定本地地址类型一致的远程地址（包括Ipv4、Ipv6），如果本地地址为空，则直接返回远程地址
     *
     * @param localInetAddress  本地地址，可能为空
     * @param remoteInetAddresses  远程地址，不可能为空
     */
    private fun filterAddresses(localInetAddress: InetAddress?, remoteInetAddresses: List<InetAddress>): List<InetAddress> {
        if (null == localInetAddress) {
            return remoteInetAddresses
        }
        val filteredAddresses = ArrayList<InetAddress>()
        if (localInetAddress is Inet4Address) {
            for (remoteInetAddress in remoteInetAddresses) {
                if (remoteInetAddress is Inet4Address) {
                    filteredAddresses.add(remoteInetAddress)
                }
            }

        } else if (localInetAddress is Inet6Address) {
            for (remoteInetAddress in remoteInetAddresses) {
                if (remoteInetAddress is Inet6Address) {
                    filteredAddresses.add(remoteInetAddress)
                }
            }
        } else {
            // A local address of neither family keeps every remote address.
            filteredAddresses.addAll(remoteInetAddresses)
        }
        return filteredAddresses
    }

    /**
     * The LinkedHashMap keeps enumeration order, so the report lists interfaces in that order.
     * Interfaces left with no kept address are omitted.
     */
    private fun getAddressesByInterface(): Map<NetworkInterface, List<InetAddress>> {
        val networkInterfaceAddresses = LinkedHashMap<NetworkInterface, List<InetAddress>>()
        val networkInterfaces = NetworkInterface.getNetworkInterfaces()
        while (networkInterfaces.hasMoreElements()) {
            val networkInterface = networkInterfaces.nextElement()
            if (!isUsableInterface(networkInterface)) {
                continue
            }
            val inetAddresses = networkInterface.inetAddresses
            val addressesForCurrentInterface = ArrayList<InetAddress>()
            while (inetAddresses.hasMoreElements()) {
                val inetAddress = inetAddresses.nextElement()!!
                //判断地址是否是可以用
                if (!isRoutable(inetAddress)) {
                    continue
                }
                //忽略ipv6地址
                val hasIpv4Address = inetAddress is Inet4Address
                val hasIpv6Address = inetAddress is Inet6Address
                // This keeps IPv4 and any other non-IPv6 address and drops only Inet6Address.
                if (hasIpv4Address || !hasIpv6Address) {
                    addressesForCurrentInterface.add(inetAddress)
                }
            }
            if (!addressesForCurrentInterface.isEmpty()) {
                networkInterfaceAddresses[networkInterface] = addressesForCurrentInterface
            }
        }
        return networkInterfaceAddresses
    }

    //判断地址是否不是回环、通配、本地链路或组播地址
    private fun isRoutable(inetAddress: InetAddress): Boolean {
        // Private site-local addresses such as 192.168.x.x are not excluded, so a typical Wi-Fi
        // address passes.
        return !inetAddress.isLoopbackAddress &&
                !inetAddress.isAnyLocalAddress &&
                !inetAddress.isLinkLocalAddress &&
                !inetAddress.isMulticastAddress &&
                !inetAddress.isMCGlobal() &&
                !inetAddress.isMCLinkLocal() &&
                !inetAddress.isMCNodeLocal() &&
                !inetAddress.isMCOrgLocal() &&
                !inetAddress.isMCSiteLocal()
    }

    /**
     * When neither network type is reported, any non-loopback, non-virtual interface except
     * rmnet_ims00 passes. Example: on mobile, rmnet_data0 passes but wlan0 is rejected.
     */
    private fun isUsableInterface(networkInterface: NetworkInterface): Boolean {
        if (networkInterface.isLoopback) {
            return false
        }
        if (networkInterface.isVirtual) {
            return false
        }
        var wlanEnable = false
        var rmnetEnable = false
        if (networkInterface.displayName.contains("wlan")) {
            wlanEnable = true
        }
        if (networkInterface.displayName.contains("rmnet")) {
            rmnetEnable = true
        }
        if (NetworkStateHelper.isWifiNetwork() && !wlanEnable) {
            return false
        }
        if (NetworkStateHelper.isMobileNetwork() && !rmnetEnable) {
            return false
        }
        return networkInterface.displayName != "rmnet_ims00"
    }

    /**
     * Returns the ratio, or 0 when resolution throws UnknownHostException. A percentage line
     * follows in both cases, so a failed lookup appears as 0.0%.
     */
    private fun diagnoseNode(inetAddress: InetAddress?, host: String, info: String): Float {
        var diagnoseRate = 0F
        try {
            diagnoseRate = getReachableRatio(inetAddress, host)
        } catch (ex: UnknownHostException) {
            buffer.append("${info}节点解析失败：" + ex.message).append('\n')
        }

        buffer.append("${info}节点连通性为：" + (diagnoseRate * 100) + "%").append('\n')
        buffer.append('\n')
        return diagnoseRate
    }

    /**
     * analyse may be null; the probes still run, and only the report text is produced.
     */
    override suspend fun analyze(analyse: NetworkDiagnosis?): String? {
        buffer.append("--网络连通性诊断").append('\n')
        val localExternalIpv4 = NetworkFacade.getInstance().config.getClientIpv4()
        val localExternalIpv6 = NetworkFacade.getInstance().config.getClientIpv6()
        buffer.append("当前的外网ipv4为:" + localExternalIpv4).append('\n')
        buffer.append("当前的外网ipv6为:" + localExternalIpv6).append('\n')
        buffer.append('\n')
        val addressesCategoryByInterface = getAddressesByInterface()
        // This happens when no interface matches the active network type or when no interface
        // keeps an address.
        if (addressesCategoryByInterface.keys.size == 0) {
            buffer.append("未找到合适的网络接口，通过ping测试").append('\n')
            analyse?.baiduReachable = diagnoseNode(null, "baidu.com", "百度")
            analyse?.imServerReachable = diagnoseNode(null, "www.media-portal.example", "传媒")
            analyse?.interface3Reachable = diagnoseNode(null, "api.main-site.example", "主站")
            analyse?.musicMReachable = diagnoseNode(null, "m.static-cdn.example", "M域名")
            analyse?.cdnReachable = diagnoseNode(null, "p.static-cdn.example", "P域名")
        } else {
            for (networkInterface in addressesCategoryByInterface.keys) {
                val addresses = addressesCategoryByInterface[networkInterface] ?: listOf<InetAddress>()
                for (address in addresses) {
                    buffer.append("当前接口的本地IP是" + networkInterface.displayName + ":" + address.canonicalHostName).append('\n')
                    buffer.append('\n')
                    // Every local address writes the same five fields, so after the loops they
                    // hold the last address's ratios; earlier results remain only in the report
                    // text.
                    analyse?.baiduReachable = diagnoseNode(address, "baidu.com", "百度")
                    analyse?.imServerReachable = diagnoseNode(address, "www.media-portal.example", "传媒")
                    analyse?.interface3Reachable = diagnoseNode(address, "api.main-site.example", "主站")
                    analyse?.musicMReachable = diagnoseNode(address, "m.static-cdn.example", "M域名")
                    analyse?.cdnReachable = diagnoseNode(address, "p.static-cdn.example", "P域名")
                }
            }
        }
        return buffer.toString()
    }

    companion object {

        /**
         * Connect timeout in milliseconds for probeConnect; the unbound isReachable path uses its
         * own literal 1000.
         */
        private const val TIMEOUT = 1000
    }
}
