/*
 * Contract for something that reports whether it can play and can be started and stopped.
 */
package unnamed

interface Playable {

	fun canPlay(): Boolean

    fun play()

    fun stop()
}
