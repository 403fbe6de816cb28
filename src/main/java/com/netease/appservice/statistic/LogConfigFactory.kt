package com.netease.appservice.statistic

import com.netease.cloudmusic.core.statistic.SimpleStatisticStub
import com.netease.cloudmusic.network.INetworkService
import unnamed.CharsetUtils
import unnamed.DeviceIdPermissionCheck
import unnamed.LogRotateActions
import unnamed.NetworkFacade
import unnamed.NetworkStatLog
import unnamed.ServiceFacade
import java.net.URLEncoder

/**
 * Settings of the file-backed statistic stubs: 2000 is the BI log, 2002 the monitor log. Each
 * writes to its own directory, rotates on its own broadcast action and uploads to its own path.
 */
object LogConfigFactory {
    private const val TYPE_MONITOR = 2002

    fun createConfig(type: Int): SimpleStatisticStub {
        val monitor = type == TYPE_MONITOR
        val path = if (monitor) "clientlog/upload/monitor" else "clientlog/upload"
        return SimpleStatisticStub().apply {
            logDirectory = if (monitor) StatisticHolder.getStatMonitorDir() else StatisticHolder.getStatisticDir()
            logTag = if (monitor) "MonitorStatistic" else "StatisticUtils"
            uploadAction = if (monitor) LogRotateActions.ROTATE_MONITOR_LOGFILE_ACTION else LogRotateActions.ROTATE_LOGFILE_ACTION
            // The stubs are made before the network is set up, so the upload address is completed when a log is sent.
            callback = object : NetworkStatLog(path, if (monitor) "monitor" else "statistic") {
                override fun upload(array: ByteArray?, str: String?): Boolean {
                    val url = NetworkFacade.getInstance()?.domainConfig?.buildApiUrl(true, false, baseUrl) ?: return false
                    val network = ServiceFacade.getService(INetworkService::class.java) ?: return false
                    return network.uploadStatisticLog(CharsetUtils.buildUrl(url, "", URLEncoder.encode(str)), array)
                }
            }
            uploadCondition = DeviceIdPermissionCheck()
        }
    }
}
