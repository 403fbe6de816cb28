/*
 * Carries the server's update verdict. Every field defaults to null when it is missing from the
 * JSON, and Serializable lets the dialog receive the result in a Bundle.
 */
package com.netease.appcommon.update

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AppUpdateResult(
    val latestVersion: String? = null,
    val status: String? = null,
    val explain: String? = null,
) : INoProguard, Serializable {

    companion object {
        const val STATUS_LATEST = "latest" //已是最新版本
        const val STATUS_WEAK_UPDATE = "weak" //非强制升级，可关闭或执行下载
        const val STATUS_FORCE_UPDATE = "force" //强制升级，须先完成更新
        fun createLatest(): AppUpdateResult {
            return AppUpdateResult(status = STATUS_LATEST)
        }
    }
}
