/*
 * Pairs a load flag with a size, compared by value as a data class.
 */
package unnamed

data class LoadCommand(val load: Boolean, val loadSize: Int)
