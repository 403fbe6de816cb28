/*
 * Callback that receives a log category, a game event and a map of nullable values.
 */
package unnamed

interface ResultCallback2 {

    fun onResult(category: LogCategory, event: GameEvent, data: Map<String, Any?>)

}
