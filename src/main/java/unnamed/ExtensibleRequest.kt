/*
 * Contract for a cloneable start-up tracking request. It records named stages and modules with
 * start and end times, chain data markers and string extras. It ends through finish,
 * finishWithAction, finishUnexpected or flush. Several overloads let callers pass their own
 * timestamps.
 */
package unnamed

import com.netease.cloudmusic.monitor.startup.Module
import com.netease.cloudmusic.monitor.startup.Stage

interface ExtensibleRequest : Cloneable {
    fun getLog(): String
    fun getDuration(): Long
    fun markChainDataSource(dataSource: String)
    fun markChainDataType(dataType: String)
    fun setStage(stage: Stage)
    fun addStage(name: String, type: String)
    fun addStage(name: String, type: PageSource)
    /**
     * The caller supplies the stage's start time.
     */
    fun addStage(name: String, type: String, stageStartTime: Long)
    fun endStage()
    /**
     * The end time may be null.
     */
    fun endStage(endStableTime: Long?)
    fun removeAllStages()
    fun removeStage(name: String, type: String)
    fun hasModule(name: String): Boolean
    fun addModule(name: String)
    /**
     * The caller supplies the module's start time.
     */
    fun addModule(name: String, moduleStartTime: Long)
    fun addModule(module: Module)
    fun addContinuousModule(name: String, startTime: Long)
    fun endModule(name: String)
    /**
     * The end time may be null.
     */
    fun endModule(name: String, endTime: Long?)
    fun cleanModule()
    fun finish()
    /**
     * The action may be null.
     */
    fun finishWithAction(action: ValueProvider<UnitSingleton>?)
    fun flush()

    /** An invalid start-up is never uploaded, so what it recorded is dropped. */
    fun onInvalid() = flush()
    fun getExtras(): Map<String, String>
    fun finishUnexpected(action: ValueProvider<UnitSingleton>?)
    fun onEvent(startupPageTracker: StartupPageTracker)
    /**
     * Widens clone to public so callers can copy a request; each request class copies itself.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any
    fun putExtra(key: String, value: String)
}
