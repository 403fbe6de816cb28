/*
 * Builds ButtonColors from the Material theme colors, and the caller can override each color
 * through an argument.
 */
package unnamed

import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.Dp

object ButtonColorDefaults {
    /**
     * Content follows contentColorFor(background). The disabled background is onSurface at 12%
     * alpha composited over surface, which gives an opaque color. Disabled content is onSurface at
     * the disabled content alpha.
     */
    @Composable
    fun buttonColors(
            backgroundColor: Color = MaterialTheme.colors.primary,
            contentColor: Color = contentColorFor(backgroundColor),
            disabledBackgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
                    .compositeOver(MaterialTheme.colors.surface),
            disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ): ButtonColors = DefaultButtonColors(
            backgroundColor, contentColor,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledContentColor
    )

    /**
     * Border width constant of 0.5 dp.
     */
    val BorderWidth = Dp(0.5f)
}
