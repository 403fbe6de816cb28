/*
 * A LabelStyle whose defaults are bold text, size 16, centred on both axes, and no padding.
 */
package unnamed

import android.view.Gravity

class CenteredBoldTextStyle(
    style: TextStyleType = TextStyleType.Bold,
    size: Float = 16f,
    gravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL,
    padding: LabelPadding? = null
) : LabelStyle(
    style,
    size,
    gravity,
    padding
)
