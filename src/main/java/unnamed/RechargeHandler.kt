package unnamed

/**
 * Takes a recharge request coming from a running game: type 1 is the game's own recharge, type 2
 * the recharge button of the engine.
 */
interface RechargeHandler {
    fun handleRecharge(type: Int, gameId: String, gameSource: String)
}
