package unnamed

/**
 * Adds indexed access. No bounds rule is declared here, so implementations decide it.
 */
interface ItemCollection : Collection<vi3> {

    operator fun get(index: Int): vi3

}
