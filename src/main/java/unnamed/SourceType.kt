/*
 * Holds an integer source and type; as a plain class, two instances are never equal by value.
 */
package unnamed

class SourceType(val source: Int, val type: Int)
