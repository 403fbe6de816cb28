package unnamed

import android.graphics.PointF

/**
 * Immutable value pairing a PointF with two Ints, position and size.
 */
class PositionedPoint(
    val pointF: PointF,
    val position: Int,
    val size: Int
)
