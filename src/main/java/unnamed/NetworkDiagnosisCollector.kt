/*
 * Builds a text report of the device's network state and also copies the findings into the
 * optional NetworkDiagnosis. analyze appends to the inherited buffer in a fixed order: foreground
 * state, network type, Wi-Fi or cellular details, then VPN and reachability. It then resumes with
 * the whole buffer text. getDataPlanStatus turns the operator free-flow type and status codes into
 * the two labels used in the cellular branch. The buffer is not cleared here, so anything already
 * in it becomes part of the result.
 */
package unnamed

import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.network.cronet.NetworkStateHelper
import com.netease.cloudmusic.network.datapackage.OperatorFreeFlowProxy
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NetworkDiagnosisCollector : AbstractAnalyzer() {

    override suspend fun analyze(analyse: NetworkDiagnosis?): String {
        // All steps run synchronously on the caller's thread, and resume is called once at the
        // end; an exception thrown inside the block propagates out of analyze.
        return suspendCoroutine { continuation ->
            buffer.append("--网络状态诊断")
            buffer.appendLine()
            //是否前台
            val appGroundManager = ServiceFacade.getService(IAppGroundManager::class.java)
            // A missing service is reported as background.
            val isForeground = appGroundManager?.isForeground ?: false
            buffer.append("当前是否是前台：$isForeground")
            buffer.appendLine()

            //当前连接的网咯类型
            val networkType = NetworkStateHelper.getNetworkType()
            analyse?.networkType = networkType
            buffer.append("当前连接网络类型：$networkType")
            buffer.appendLine()
            // Network types other than the listed strings get no signal section, and the analyse
            // fields set in these branches stay untouched.
            when (networkType) {
                "wifi" -> {
                    //wifi信号强度
                    val rssi = NetworkStateHelper.getWifiRssi()
                    val level = NetworkSignalHelper.rssiToLevel(rssi)
                    val levelText = NetworkSignalHelper.levelToText(level)
                    buffer.append("wifi信号强度：$rssi 信号等级：${level} 信号评级：${levelText}")
                    buffer.appendLine()
                    analyse?.signalLevel = levelText
                    //判断是否开启系统代理
                    val systemProxy = NetworkStateHelper.hasSystemProxy()
                    analyse?.isProxy = systemProxy
                    buffer.append("是否开启了wifi 代理：$systemProxy")
                    buffer.appendLine()
                    if (systemProxy) {
                        // Hosts and ports come from JVM system properties; an unset property
                        // prints as null.
                        val httpHost = System.getProperty("http.proxyHost")
                        val httpPort = System.getProperty("http.proxyPort")
                        val httpsHost = System.getProperty("https.proxyHost")
                        val httpsPort = System.getProperty("https.proxyPort")
                        buffer.append("http代理host：${httpHost},代理port:${httpPort}")
                        buffer.appendLine()
                        buffer.append("https代理host：${httpsHost},代理port:${httpsPort}")
                        buffer.appendLine()
                    }
                }
                "cellular", "2g", "3g", "4g", "5g" -> {
                    //流量信号强度
                    val signalInfo = NetworkStateHelper.getCellSignalInfo()
                    val level = NetworkSignalHelper.rssiToLevel(signalInfo.level)
                    val levelText = NetworkSignalHelper.levelToText((level))
                    // The replace strips the text CellInfo from the type name, so for example
                    // CellInfoLte prints as Lte.
                    buffer.append("流量信号制式:${signalInfo.networkType.replace("CellInfo","")} dbm：${signalInfo.dbm} 信号等级: ${level} 信号评级：${levelText}")
                    buffer.appendLine()
                    analyse?.signalLevel = levelText
                    //流量是否可用
                    val simCard = NetworkStateHelper.hasSimCard()
                    analyse?.hasSimCard = simCard
                    // Free-flow details are reported only when a SIM card is present.
                    if (simCard) {
                        //运营商的流量状态
                        val dataPlanStatus = getDataPlanStatus()
                        buffer.append("当前免流类型:${dataPlanStatus[0]} 免流状态:${dataPlanStatus[1]}")
                        buffer.appendLine()
                        analyse?.freeFlowType = dataPlanStatus[0]
                        analyse?.freeFlowStatus = dataPlanStatus[1]
                    }
                }
            }
            ///判断是否开启了VPN
            val connectedThroughVPN = NetworkStateHelper.isVpnConnected()
            analyse?.isVpn = connectedThroughVPN
            buffer.append("是否开启vpn：${connectedThroughVPN}")
            buffer.appendLine()
            ///当前网络是否可连接
            val canConnect = NetworkStateHelper.isNetworkAvailable()
            analyse?.connectable = canConnect
            buffer.append("当前网络是否可以连接：$canConnect")
            buffer.appendLine()
            continuation.resume(buffer.toString())
        }
    }



    private fun getDataPlanStatus(): Array<String> {
        // Index 0 holds the package-type label and index 1 the status label. For example, type 3
        // with status 12 yields 电信免流卡 and 使用中. Unmapped codes give 非免流 and 未知, and statuses 21 and
        // 22 share one label.
        val result = arrayOf("", "")
        result[0] = when (OperatorFreeFlowProxy.getPackageType()) {
            0 -> "电信免流包"
            1 -> "联通免流包"
            2 -> "移动免流包"
            3 -> "电信免流卡"
            4 -> "联通免流卡"
            else -> "非免流"
        }
        result[1] = when (OperatorFreeFlowProxy.getPackageStatus()) {
            0 -> "未订阅"
            1 -> "曾使用过"
            2 -> "已退订，但未过期"
            11 -> "试用中"
            12 -> "使用中"
            21, 22 -> "流量超上限了"
            else -> "未知"
        }
        return result
    }

}
