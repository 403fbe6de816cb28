package com.netease.appservice.network.domain

import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import unnamed.SystemDnsResolver

/**
 * The app's DNS: the system resolver, with the last good answer of each host kept for when a
 * later lookup fails (a flaky network then still reaches a host it reached before). The other
 * resolver queries are the system resolver's.
 */
object BaeDns : SystemDnsResolver() {

    private val lastGood = HashMap<String, List<InetAddress>>()

    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            Dns.SYSTEM.lookup(hostname).also {
                synchronized(lastGood) { lastGood[hostname] = it }
            }
        } catch (e: UnknownHostException) {
            synchronized(lastGood) { lastGood[hostname] } ?: throw e
        }
    }
}
