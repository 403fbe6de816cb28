/*
 * Receives named stages, where either argument may be null, and an end signal.
 */
package unnamed

interface StageListener {
    fun addStage(stageName: String?, stage: Stage2<*, *>?)
    fun endStage()
}
