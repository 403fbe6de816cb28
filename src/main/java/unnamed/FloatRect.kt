/*
 * Immutable rectangle defined by a float origin plus width and height.
 */
package unnamed

class FloatRect(val originX: Float, val originY: Float, val width: Float, val height: Float)
