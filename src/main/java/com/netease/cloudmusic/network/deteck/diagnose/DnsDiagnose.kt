/*
 * Runs the DNS step of a network diagnosis. It asks the Cronet engine's IP strategy component
 * which IPs it holds for one host, suspending until the native callback answers. It then writes
 * one line per IP to the analyzer's buffer, giving the IP's source, score and node class. The node
 * class comes from three fixed address lists and falls back to the reported source type. An empty
 * IP list marks the shared diagnosis as a DNS failure.
 */
package com.netease.cloudmusic.network.deteck.diagnose

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.INoProguard
import org.chromium.net.impl.CronetUrlRequestContext
import unnamed.AbstractAnalyzer
import unnamed.CronetEngineHolder
import unnamed.NetworkDiagnosis
import unnamed.NetworkModuleType
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DnsDiagnose : AbstractAnalyzer() {
    /**
     * Gains one entry per array element on every analyze call, and nothing here clears it. An
     * element without keys still adds an entry whose fields stay blank.
     */
    private val ipInfos: MutableList<IpInfo> = ArrayList()

    override suspend fun analyze(analyse: NetworkDiagnosis?): String {
        buffer.append("--dns信息诊断")
        buffer.appendLine()
        val ret = queryIps("api.service.example")
        // A missing or non-array "ips" value throws here, and analyze ends with that exception.
        val ips = ret["ips"] as JSONArray
        if (ips.isNotEmpty()) {
            for (i in 0 until ips.size) {
                val ipInfo = IpInfo()
                val obj = ips[i] as JSONObject
                if (obj.keys.isNotEmpty()) {
                    val ip = obj.keys.iterator().next()
                    ipInfo.ip = ip
                    val score = obj[ip] as JSONObject
                    ipInfo.mark = score["mark"] as String
                    ipInfo.type = score["type"] as String
                    buffer.append("$ip 来源：${ipInfo.type} 跑马分数： ${ipInfo.mark}")
                    val nodeType =
                        if (ip in threeLineNodes) "三线节点" else if (ip in bgpNodes) "bgp节点" else if (ip in edgeNodes) "边缘节点" else ipInfo.type
                    buffer.append("  ip类型：$nodeType")
                    buffer.appendLine()
                }
                ipInfos.add(ipInfo)
            }
        } else {
            analyse?.dnsFailed = true
        }
        return buffer.toString()
    }


    // Asks the Cronet IP strategy component which IPs it holds for the host
    suspend fun queryIps(host: String): JSONObject = suspendCoroutine { coroutine ->
        val context = CronetEngineHolder.getInstance().cronetEngine
        // Only a CronetUrlRequestContext can invoke components. Any other engine resumes the
        // caller with an IllegalStateException instead of suspending forever.
        if (context is CronetUrlRequestContext) {
            val params = JSONObject()
            params["host"] = host
            val callback = CronetIpCallback(coroutine)
            context.invokeComponentWithCallback(
                NetworkModuleType.IP_STRATEGY.id, "Diagnose.IP", params.toJSONString(), callback
            )
        } else {
            coroutine.resumeWithException(IllegalStateException("no Cronet request context"))
        }
    }

    private val threeLineNodes: List<String> = arrayListOf(
        "203.0.113.1",
        "2001:db8::1",
        "203.0.113.2",
        "2001:db8::2",
        "203.0.113.3",
        "2001:db8::3",
        "203.0.113.4",
        "2001:db8::4",
        "203.0.113.5",
        "2001:db8::5",
        "203.0.113.6",
        "2001:db8::6"
    )

    private val bgpNodes: List<String> = arrayListOf(
        "203.0.113.11",
        "203.0.113.12",
        "203.0.113.13",
        "203.0.113.14",
        "203.0.113.15",
        "2001:db8::11",
        "2001:db8::12",
        "203.0.113.16",
        "2001:db8::13"
    )

    private val edgeNodes: List<String> = arrayListOf(
        "203.0.113.21",
        "203.0.113.22",
        "203.0.113.23",
        "203.0.113.24",
        "203.0.113.25",
        "203.0.113.26"
    )

    companion object

    class IpInfo : INoProguard {
        var ip: String = ""
        var mark: String = ""
        var type: String = ""
    }
}
