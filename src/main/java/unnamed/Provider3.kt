package unnamed

/**
 * Hands out a PlayerFactory2 on each call to get.
 */
interface Provider3 {
    fun get(): PlayerFactory2
}
