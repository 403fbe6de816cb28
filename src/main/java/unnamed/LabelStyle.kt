/*
 * Open text-label style that defaults to the default type, size 16f, centred and no padding.
 */
package unnamed

import android.view.Gravity

open class LabelStyle(
    val style: TextStyleType = TextStyleType.Default,
    val size: Float = 16f,
    val gravity: Int = Gravity.CENTER,
    val padding: LabelPadding? = null
)
