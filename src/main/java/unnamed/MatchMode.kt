/*
 * Defines the three values Normal, Face and Order, with ordinals 0 to 2.
 */
package unnamed

enum class MatchMode {
    Normal, Face, Order
}
