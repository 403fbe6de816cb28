/*
 * Serializable startup-monitor settings: a count limit, a page name, maxTime defaulting to 30000,
 * and reporting from the main process only by default.
 */
package com.netease.cloudmusic.monitor.startup

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class Config(
    val maxCount: Int,
    val pageName: String,
    val maxTime: Long = 30000,
    val onlyReportMainProcess: Boolean = true
) : INoProguard, Serializable {
    companion object {
        internal const val serialVersionUID = -382677969234561L
    }
}
