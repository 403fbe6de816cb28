package unnamed

/**
 * A message whose row offers the operations on a sent message while needOperate holds.
 */
interface Operable {
    fun needOperate(): Boolean
}
