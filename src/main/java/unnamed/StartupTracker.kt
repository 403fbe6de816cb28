/*
 * Startup timing contract that is also a StageListener: modules are opened and ended by name,
 * stages are added or removed per tag, and a current Stage can be set and ended.
 */
package unnamed

import com.netease.cloudmusic.monitor.startup.Stage

interface StartupTracker : StageListener {
    fun addModule(name: String, timeStamp: Long)
    fun endModule(name: String, endTime: Long?)
    fun addStage(tag: String, stage: String, timeStamp: Long)
    fun addStage(tag: String, stage: String)
    fun removeStage(tag: String, stage: String)
    fun removeAllStages()
    fun setStage(stage: Stage)
    fun endStage(endTime: Long?)
    fun cleanModule()
}
