/*
 * Serializable record of one stage: name, required type, mutable sequence number, start time taken
 * at construction, mutable end time and duration, and its own mutable list of nullable modules.
 * toString serializes it with fastjson.
 */
package com.netease.cloudmusic.monitor.startup

import com.alibaba.fastjson.JSON
import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class Stage(
    var during: Long = 0,
    val name: String,
    var seq: Int = 0,
    val startTime: Long = System.currentTimeMillis(),
    var endTime: Long = 0,
    val module: MutableList<Module?> = mutableListOf(),
    val type: String
) : INoProguard, Serializable {

    companion object {
        internal const val serialVersionUID = -5827379692369654431L
    }

    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
