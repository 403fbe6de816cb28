package unnamed

/**
 * Padding of a dialog label, in dp: start, top, end and bottom.
 */
data class LabelPadding(
    val marginStart: Float = 0f,
    val marginTop: Float = 0f,
    val marginEnd: Float = 0f,
    val marginBottom: Float = 0f
)
