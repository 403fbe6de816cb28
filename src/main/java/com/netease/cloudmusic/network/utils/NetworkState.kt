package com.netease.cloudmusic.network.utils

import com.netease.cloudmusic.utils.DeviceInfoUtils

/**
 * The current connection type, read from the system on each call.
 */
object NetworkState {

    fun isWifi(): Boolean = DeviceInfoUtils.isWifiNetwork()

    fun isMobile(): Boolean = DeviceInfoUtils.isMobileNetwork()
}
