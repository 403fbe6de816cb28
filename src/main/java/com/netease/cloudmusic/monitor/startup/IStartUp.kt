/*
 * Contract for recording a startup trace as named stages that contain modules, plus pages, closed
 * modules with optional explicit start and end times, chain-data type and source markers,
 * invalidation with a reason, and finishing. Stage and module begin and end calls are marked to
 * run on the main thread, and getLog returns the trace as a String.
 */
package com.netease.cloudmusic.monitor.startup

import androidx.annotation.MainThread
import com.netease.cloudmusic.INoProguard
import unnamed.PageSource
import unnamed.UnitSingleton
import unnamed.ValueProvider

interface IStartUp : INoProguard {

    fun setInvalid(reason: String)

    @MainThread
    fun addStage(name: String, source: PageSource)

    @MainThread
    fun endStage()

    @MainThread
    fun addModule(name: String)

    @MainThread
    fun endModule(name: String)

    fun addPage(pageName: String)

    fun insertSimpleClosedModule(name: String, toast: Boolean)

    fun insertSimpleClosedModule(name: String, toast: Boolean, start: Long, end: Long)

    fun finishWithAction(action: ValueProvider<UnitSingleton>?)

    fun finish()

    fun markChainDataType(type: String)
    fun markChainDataSource(source: String)

    fun getLog(): String
}
