/*
 * Abstract JobNode subclass that adds no members of its own.
 */
package unnamed

abstract class BaseBridgeHandler2 : JobNode()
