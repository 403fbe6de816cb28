/*
 * Game availability check and loading, both suspending, plus a plain event notification.
 */
package unnamed

interface MiniGameBridge {
    suspend fun checkGameAvailable(type: Int, gameId: String, gameSource: String): Boolean
    suspend fun loadGame(type: Int, gameId: String, gameSource: String)
    fun notifyGameEvent(type: Int, gameId: String, gameSource: String)
}
