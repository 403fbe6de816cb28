/*
 * Serializable record of one timed module: name, sequence number, start time defaulting to
 * System.currentTimeMillis() at construction, mutable end time, duration and elapsed time, and
 * type "module". toString emits it as fastjson JSON.
 */
package com.netease.cloudmusic.monitor.startup

import com.alibaba.fastjson.JSON
import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class Module(
    var during: Long = 0,
    val name: String,
    val seq: Int = 0,
    val startTime: Long = System.currentTimeMillis(),
    var endTime: Long = 0,
    val type: String = "module",
    var elapsedTime: Long = 0
) : INoProguard, Serializable {

    companion object {
        internal const val serialVersionUID = -3826779692369654431L
    }

    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
