/*
 * Reports the device's current network state from Android system services, using an application
 * context fetched once from ApplicationWrapper. getNetworkType is the central classifier: it reads
 * the active network's capabilities and, for cellular transport, hands off to
 * getMobileNetworkGeneration, which depends on hasSimCard and the READ_PHONE_STATE permission.
 * isMobileNetwork and isWifiNetwork only compare the string it returns. The other methods answer
 * separate questions about VPN transport, JVM proxy properties, SIM carrier, Wi-Fi RSSI and cell
 * signal strength, and most failures become fallback values such as "none", "cellular", "unknown"
 * or 0 rather than exceptions.
 */
package com.netease.cloudmusic.network.cronet

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.RemoteException
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthCdma
import android.telephony.CellSignalStrengthGsm
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthWcdma
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.netease.cloudmusic.common.ApplicationWrapper

@SuppressLint("ForbidDeprecatedUsageError")
object NetworkStateHelper {
    /**
     * Mutable holder filled by getCellSignalInfo; the defaults 0, 0 and an empty type remain when
     * permission is missing or no recognised cell is reported.
     */
    class CellSignalInfo {
        var dbm: Int = 0
        var level: Int = 0
        /**
         * Holds the fully qualified CellInfo class name, e.g. android.telephony.CellInfoLte, not a
         * generation label like those from getNetworkType.
         */
        var networkType = ""
    }

    /**
     * ApplicationWrapper.getInstance() runs only on the first read of context, and the result is
     * kept for every later call.
     */
    private val contextLazy = lazy {
        ApplicationWrapper.getInstance()
    }

    val context: Context
        get() = contextLazy.value

    @JvmStatic
    fun hasSimCard(): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val simState = telephonyManager?.simState
        // Any state other than absent or unknown counts as a SIM, so locked or not-ready states
        // still return true; a missing TelephonyManager gives false.
        if (simState != null && simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN) {
            return true
        }
        return false
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Either capability is enough, so a network with INTERNET that is not yet VALIDATED counts
        // as available; with no active network the capabilities are null and the result is false.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true ||
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    @JvmStatic
    fun isVpnConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Only the active network is checked, so a VPN that is not the default network is not
        // reported.
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    @JvmStatic
    fun hasSystemProxy(): Boolean {
        return try {
            // A proxy counts only when host and port are both set for the same scheme, e.g.
            // https.proxyHost without https.proxyPort gives false unless the HTTP pair is
            // complete.
            val httpHost = System.getProperty("http.proxyHost")
            val httpPort = System.getProperty("http.proxyPort")
            val httpsHost = System.getProperty("https.proxyHost")
            val httpsPort = System.getProperty("https.proxyPort")
            (!TextUtils.isEmpty(httpHost) && !TextUtils.isEmpty(httpPort)) or
                (!TextUtils.isEmpty(httpsHost) && !TextUtils.isEmpty(httpsPort))
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun isMobileNetwork(): Boolean {
        // Every label getMobileNetworkGeneration can return except "none" is listed, so cellular
        // transport without a SIM is not counted as mobile.
        val type = getNetworkType()
        val types = listOf(
            "cellular",
            "2g",
            "3g",
            "4g",
            "5g"
        )
        return types.contains(type)
    }

    fun isWifiNetwork(): Boolean {
        return getNetworkType() == "wifi"
    }

    @JvmStatic
    @SuppressLint("MagicNumberError")
    fun getNetworkType(): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // A RemoteException from the system service is logged and handled like having no active
        // network, giving "none".
        val capabilities = try {
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        } catch (e: RemoteException) {
            e.printStackTrace()
            null
        }
        return when {
            capabilities == null -> "none"
            // Cellular is tested before Wi-Fi, so a network reporting both transports is classed
            // by its mobile generation.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                getMobileNetworkGeneration()
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            else -> "other"
        }
    }

    fun getSimCarrierName(): String {
        if (!hasSimCard()) {
            return "unknown"
        }

        val context = ApplicationWrapper.getInstance().applicationContext
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // simOperator is the MCC+MNC string; each listed code maps to a fixed carrier name, and
        // any other code or a null manager gives "unknown".
        val operator = telephonyManager?.simOperator
        return when {
            "46001" == operator || "46006" == operator || "46009" == operator -> "中国联通"
            "46003" == operator || "46005" == operator || "46011" == operator -> "中国电信"
            "46000" == operator || "46002" == operator || "46004" == operator || "46007" == operator -> "中国移动"
            else -> "unknown"
        }
    }

    @SuppressLint("MagicNumberError")
    fun getMobileNetworkGeneration(): String {
        // Without a SIM, cellular transport is reported as "none".
        if (!hasSimCard()) {
            return "none"
        }
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            // Reading the network type needs READ_PHONE_STATE; without it only the generic
            // "cellular" label is returned.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "cellular"
            }

            // From API 24 (N), dataNetworkType reports the type used for data; older releases use
            // the deprecated networkType.
            return when (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) telephonyManager.dataNetworkType else telephonyManager.networkType) {
                // Each NETWORK_TYPE constant maps to a generation label, e.g. HSPAP gives "3g",
                // while IWLAN is grouped with LTE as "4g".
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> {
                    // 2G network
                    "2g"
                }
                // 19 is LTE carrier aggregation, which has no public constant
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN, 19 -> {
                    // 4g
                    "4g"
                }
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_TD_SCDMA,
                TelephonyManager.NETWORK_TYPE_EVDO_A -> {
                    // 3g
                    "3g"
                }
                // Unmatched values, including NETWORK_TYPE_UNKNOWN, fall to "cellular".
                TelephonyManager.NETWORK_TYPE_NR -> {
                    // 5g
                    "5g"
                }
                else -> "cellular"
            }
        } catch (e: Exception) {
            // A SecurityException or any other failure from TelephonyManager is logged and
            // reported as plain cellular.
            e.printStackTrace()
            return "cellular"
        }
    }

    @JvmStatic
    fun getWifiRssi(): Int {
        // 0 is returned if the WifiManager lookup or connectionInfo read throws.
        var rssi = 0
        try {
            val wifiInfo = (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
            rssi = wifiInfo.rssi
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rssi
    }

    @JvmStatic
    fun getCellSignalInfo(): CellSignalInfo {
        val info = CellSignalInfo()
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // allCellInfo requires ACCESS_FINE_LOCATION; without it the empty defaults are returned.
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return info
        }
        val cellInfoList = telephonyManager.allCellInfo
        cellInfoList?.let {
            // Each recognised cell overwrites the previous fields, so the result describes the
            // last GSM, CDMA, LTE or WCDMA entry in the list; other cell types such as NR are
            // skipped.
            for (cellInfo in cellInfoList) {
                when (cellInfo) {
                    is CellInfoGsm -> {
                        val gsm: CellSignalStrengthGsm = cellInfo.cellSignalStrength
                        info.dbm = gsm.dbm
                        info.level = gsm.level
                        info.networkType = CellInfoGsm::class.java.name
                    }
                    is CellInfoCdma -> {
                        val cdma: CellSignalStrengthCdma = cellInfo.cellSignalStrength
                        info.dbm = cdma.dbm
                        info.level = cdma.level
                        info.networkType = CellInfoCdma::class.java.name
                    }
                    is CellInfoLte -> {
                        val lte: CellSignalStrengthLte = cellInfo.cellSignalStrength
                        info.dbm = lte.dbm
                        info.level = lte.level
                        info.networkType = CellInfoLte::class.java.name
                    }
                    is CellInfoWcdma -> {
                        val wcdma: CellSignalStrengthWcdma = cellInfo.cellSignalStrength
                        info.dbm = wcdma.dbm
                        info.level = wcdma.level
                        info.networkType = CellInfoWcdma::class.java.name
                    }
                }
            }
        }
        return info
    }
}
