/*
 * Contract for a stage timer that exposes a duration and a log, can be finished with or without an
 * action, can be flushed, and can tag the chain's data type and data source.
 */
package unnamed

interface StageTimer: StageListener, StageTimerBase {
    val duration: Long
    val log: String
    fun finishWithAction(action: ValueProvider<UnitSingleton>)
    fun finish()
    fun flush()
    fun markChainDataType(type: String)
    fun markChainDataSource(source: String)
}
