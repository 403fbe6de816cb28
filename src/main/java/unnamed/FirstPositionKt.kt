/*
 * Reports whether a position is index zero, so negative values give false.
 */
package unnamed

fun isFirst(position: Int) = position == 0
