/*
 * Extends IStartUp with typed stages and explicit timestamps. Stages and modules can be opened or
 * ended at given times, and already-closed stages can be inserted. Stages and modules can also be
 * removed, string extras attached and read back, and the trace ended unexpectedly. cloneStartUp
 * copies the recorder and may throw CloneNotSupportedException.
 */
package com.netease.cloudmusic.monitor.startup

import unnamed.UnitSingleton
import unnamed.ValueProvider

interface IStartUpV2 : IStartUp {

    fun addStage(name: String, type: String)

    fun addStage(name: String, type: String, time: Long)

    fun endStage(endTime: Long?)

    fun addSimpleClosedStage(name: String, type: String, start: Long, end: Long)

    fun addModule(name: String, time : Long)

    fun addContinuousModule(name: String, time : Long)

    fun endModule(name: String, endTime: Long?)

    fun getExtras(): Map<String, String>

    fun removeAllStages()

    fun removeStage(name: String, type: String)

    fun cleanModule()

    fun putExtra(key: String, value: String)

    fun finishUnexpected(action: ValueProvider<UnitSingleton>?)

    @Throws(CloneNotSupportedException::class)
    fun cloneStartUp(): IStartUpV2
}
