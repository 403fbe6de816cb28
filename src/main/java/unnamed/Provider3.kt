package unnamed

/**
 * Hands out a PlayerFactory on each call to get.
 */
interface Provider3 {
    fun get(): PlayerFactory
}
