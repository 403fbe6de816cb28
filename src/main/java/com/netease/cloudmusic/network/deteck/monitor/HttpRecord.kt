/*
 * Records the result of one HTTP request along with the device's network state at the moment the
 * record is built. The init block asks NetworkStateHelper for Wi-Fi or mobile state and the SIM
 * carrier name, stamps the local clock time, and then copies the url and host parameters into
 * their fields.
 */
package com.netease.cloudmusic.network.deteck.monitor

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.network.cronet.NetworkStateHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HttpRecord(
    url: String,
    host: String,
    var error: java.lang.Exception?,
    var success: Boolean
) : INoProguard {

    var networkType = "other"
    var operator: String = "unknown"
    var url: String = ""
    var host: String = ""
    var time = ""

    init {
        NetworkStateHelper.apply {
            // Wi-Fi is checked first, so a device that reports both Wi-Fi and mobile is recorded
            // as "wifi".
            networkType = when {
                isWifiNetwork() -> "wifi"
                isMobileNetwork() -> "cellular"
                else -> "other"
            }
            // Only hours, minutes and seconds in the default time zone are kept, for example
            // "14:05:09", so records from different days cannot be ordered by this field.
            time = SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(Date())
            operator = getSimCarrierName()
        }
        this.url = url
        this.host = host

    }

    override fun toString(): String {
        return "HttpRecord(networkType='$networkType', " +
                "operator='$operator', " +
                "url='$url', " +
                "error=$error, " +
                "success=$success, " +
                "time=$time)"
    }


}
