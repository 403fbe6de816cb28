/*
 * Contract for playing a sound under an integer id, stopping one by id, and stopping all.
 */
package unnamed

interface GameSoundPlayer {

    fun play(name: Int, url: String, volume: Int, loop: Boolean)

    fun stop(name: Int)

    fun stopAll()

}
