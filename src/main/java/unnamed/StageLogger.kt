/*
 * Receives a stage name with a description of what happened there.
 */
package unnamed

interface StageLogger {
    fun log(stage: String, description: String)
}
