/*
 * Formats statistic events and uploads them. buildLogMessage adds process, version, network, A/B
 * test, foreground and carrier fields to the caller's JSON and frames the result as one line.
 * setLogCallback zips that line, uploads it and reports success or a failure reason to the
 * EventReporter4. Network type, network state and version code are read once, when the instance is
 * created, so later changes are not picked up.
 */
package com.netease.cloudmusic.monitor.statistic

import android.annotation.SuppressLint
import android.os.Process
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.abtest2.IABTestManager
import com.netease.cloudmusic.appground.IAppGroundManager
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.network.datapackage.OperatorFreeFlowProxy
import com.netease.cloudmusic.utils.DeviceInfoUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import unnamed.EventReporter4
import unnamed.LogReporter
import unnamed.Logger3
import unnamed.MainThread2
import unnamed.NetworkFacade
import unnamed.ServerConfig
import unnamed.ServiceFacade
import unnamed.UrlUtils

/**
 * 数据统计上传log文件类
 */
class StatisticReporter : LogReporter {

    private var connectType: String = DeviceInfoUtils.getNetworkType()
    private var connectState: Int = DeviceInfoUtils.getNetworkState()
    private var versionCode: Int = ApplicationWrapper.getInstance().getVersionCode()


    /**
     * Writes straight into the given JSONObject, so the caller's object keeps the added fields
     * afterwards.
     */
    @SuppressLint("ForbidDeprecatedUsageError")
    private fun appendCommonInfo(
        action: String, json: JSONObject,
        otherAppendLogInfo: Map<String, Any>,
    ): String {
        // 全局流水
        json["seq"] = 1

        // 进程id
        json["pid"] = Process.myPid()
        // 客户端版本信息
        json["lca"] = versionCode
        // 网络状态
        json["netstatus"] = connectType

        // abtest comes from a service looked up by name, and libra_abt from one looked up by type.
        // Each field is left out when its service or string is null.
        ServiceFacade.getTypedServiceByName("abtest", IABTestManager::class.java)
            ?.getLogStr()?.let {
                json["abtest"] = it
            }

        ServiceFacade.get(IABTestManager::class.java)?.getLibraLogStr()?.let {
            json["libra_abt"] = it
        }

        // 前后台
        val isBackGround = ServiceFacade.get(IAppGroundManager::class.java).isBackground()
        // _ib is written only in the background; in the foreground the key is absent rather than
        // 0.
        if (isBackGround) {
            json["_ib"] = 1
        }

        // 构建类型
        ServerConfig.buildType?.let { json["buildType"] = it }

        // 运营商环境加入卡类型
        if (connectState == 1) {
            val freeType = OperatorFreeFlowProxy.getPackageType()
            // A package type of -1 is left out of the JSON.
            if (freeType != -1) {
                json["_card"] = freeType
            }
        }

        // 记录外界传入的公共信息
        for ((key, value) in otherAppendLogInfo) {
            // Applied last, so a caller key such as seq or pid overwrites the common value.
            json[key] = value
        }

        return json.toString()
    }

    /**
     * Builds a zip with one entry, named after System.nanoTime(), that holds the log's UTF-8
     * bytes. The inner use closes the ZipOutputStream first, which writes the zip's closing
     * records. toByteArray must come after that block, or the archive would be incomplete.
     */
    @Throws(IOException::class)
    private fun zipLogBody(logBody: String): ByteArray {
        // 压缩流程
        return ByteArrayOutputStream().use { byteArrayOutputStream ->
            ZipOutputStream(byteArrayOutputStream).use {
                it.putNextEntry(ZipEntry(System.nanoTime().toString()))
                it.write(logBody.toByteArray(Charsets.UTF_8))
                it.closeEntry()
            }
            byteArrayOutputStream.toByteArray()
        }
    }

    override fun buildLogMessage(action: String, json: JSONObject?,
                                 otherAppendLogInfo: Map<String, Any>?
    ): String? {
        // A null json or a null map is treated as empty.
        val log = appendCommonInfo(action, json ?: JSONObject(), otherAppendLogInfo ?: emptyMap())
        return "${System.currentTimeMillis() / 1000}\u0001$action\u0001$log\n"
    }

    @SuppressLint("ForbidDeprecatedUsageError", "CheckResult")
    override fun setLogCallback(
        action: String,
        log: String?, callback: EventReporter4
    ) {
        // A null log is reported as a failure at once, and no upload is tried.
        if (log == null) {
            callback.reportWithExtra(action, log, "logBody null")
            return
        }
        // The upload and all later callback calls run inside the block given to
        // MainThread2.execute.
        MainThread2.execute {
            try {
                val networkService = ServiceFacade.get(
                    INetworkService::class.java
                )
                val urlString: String? = UrlUtils.processUrl(buildUploadUrl("clientlog/upload/sysaction"))
                Logger3.e("PerfMonitor", "url $urlString, logBody $log")
                val zipBody = zipLogBody(log)
                // A missing network service counts as a failed upload, the same as a false result.
                if (networkService?.uploadStatisticLog(urlString, zipBody) == true) {
                    callback.report(action, log)
                } else {
                    callback.reportWithExtra(action, log, "message upload failed")
                }
            } catch (e: IOException) {
                callback.reportWithExtra(action, log, e.message?:"")
                e.printStackTrace()
            }
        }
    }

    private fun buildUploadUrl(uploadApi: String) = NetworkFacade.getInstance().domainConfig
        .buildApiUrl(true, false, uploadApi)

}
