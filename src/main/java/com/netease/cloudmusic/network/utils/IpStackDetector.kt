package com.netease.cloudmusic.network.utils

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface

/**
 * Finds which IP stacks this device has (an IPv4 and/or a global IPv6 address on an interface
 * that is up), once, when it is first asked for.
 */
class IpStackDetector private constructor() {

    val hasIpv4: Boolean
    val hasIpv6: Boolean

    init {
        val addresses = runCatching {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { it.inetAddresses.toList() }
        }.getOrDefault(emptyList())
        hasIpv4 = addresses.any { it is Inet4Address }
        hasIpv6 = addresses.any { it is Inet6Address && !it.isLinkLocalAddress && !it.isSiteLocalAddress }
    }

    companion object {
        private val detector by lazy { IpStackDetector() }

        @JvmStatic
        fun getInstance(): IpStackDetector = detector
    }
}
