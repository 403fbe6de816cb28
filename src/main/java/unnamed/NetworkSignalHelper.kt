/*
 * Maps Wi-Fi RSSI and cell dBm readings to levels 0 to 4 and then to text labels. It judges the
 * network good only when the app is in the foreground, a network is connected, and the current
 * link's label is not one of the two weakest. It also wraps DNS lookup and active-metric
 * reporting.
 */
package unnamed

import android.annotation.SuppressLint
import android.text.TextUtils
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.network.cronet.NetworkStateHelper
import java.net.InetAddress
import java.net.UnknownHostException

object NetworkSignalHelper {
    fun getWifiSignalText(): String {
        val rssi = NetworkStateHelper.getWifiRssi()
        return levelToText(rssiToLevel(rssi))
    }

    fun getMobileSignalText(): String {
        return levelToText(rssiToLevel(NetworkStateHelper.getCellSignalInfo().dbm))
    }

    @Throws(UnknownHostException::class)
    fun resolveDomain(domain: String): List<InetAddress>? {
        // Empty input returns null without a lookup. Otherwise, a name that cannot be resolved may
        // throw UnknownHostException.
        if (TextUtils.isEmpty(domain)) {
            return null
        }
        return NetworkFacade.getInstance().config.getDns().lookup(domain)
    }

    /**
     * 网络是否良好
     */
    fun isNetworkGood(): Boolean {
        var weakNetwork = false
        val appGround = ServiceFacade.getService(IAppGroundManager::class.java)
        if (appGround == null || !appGround.isForeground) {
            return false
        } else if (NetworkStateHelper.getNetworkType() == "none") {
            return false
        }

        // A connected network that is neither Wi-Fi nor mobile counts as good.
        if (NetworkStateHelper.isWifiNetwork()) {
            val text = getWifiSignalText()
            weakNetwork = text == "信号差" || text == "无信号"
        } else if (NetworkStateHelper.isMobileNetwork()) {
            val text = getMobileSignalText()
            weakNetwork = text == "信号差" || text == "无信号"
        }
        return !weakNetwork
    }

    /**
     * RSSI 转为信号等级
     */
    fun rssiToLevel(rssi: Int): Int {
        // Between the two bounds, the level is linear over 45 dB. For example, -70 gives 4/45 × 30
        // ≈ 2.67, which truncates to level 2.
        return when {
            rssi <= -100 -> 0 // 无信号
            rssi >= -55 -> 4 // 信号优
            else -> ((4 * 1f / (-55f + 100f)) * (rssi + 100f)).toInt()
        }
    }


    /**
     * 信号等级转为明文
     */
    @SuppressLint("MagicNumberError")
    fun levelToText(level: Int): String {
        var l = level
        // Levels above 4 are capped at 4. Zero, negative and other unmatched values keep the
        // no-signal text.
        if (l > 4) {
            l = 4
        }
        var strSignal = "无信号"
        when (l) {
            1 // 信号差
            -> strSignal = "信号差"
            2 // 信号中
            -> strSignal = "信号中"
            3 // 信号良
            -> strSignal = "信号良"
            4 // 信号优
            -> strSignal = "信号优"
        }
        return strSignal
    }

    fun isInterfaceHost(host: String): Boolean {
        return host == "api.example"
    }

    fun reportActive(bizName: String, vararg values: String) {
        ServiceFacade.getService(Monitor::class.java)
            ?.logActiveReport(bizName, 1.0, "info", *values)
    }
}
