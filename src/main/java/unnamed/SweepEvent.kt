package unnamed

/**
 * One horizontal edge of a rectangle for the sweep-line area union: the x range [left, right) at
 * height y, where isStart marks the top edge and false the bottom edge.
 */
class SweepEvent(val left: Int, val right: Int, val y: Int, val isStart: Boolean)
