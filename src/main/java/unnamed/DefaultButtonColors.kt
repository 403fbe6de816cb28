/*
 * Resolves a button's background brush, background color, border stroke and content color from its
 * enabled and pressed flags, each returned as a Compose State built with rememberUpdatedState.
 * Disabled takes precedence over pressed, so when enabled is false the pressed flag is ignored. A
 * null pressed or disabled brush or color falls back to its normal counterpart. A null border
 * color instead falls back to the stroke the caller passes in. Equality and hashing cover all
 * twelve constructor values, so two instances built with the same values compare equal.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Immutable
class DefaultButtonColors(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val borderColor: Color? = null,
    private val disabledBackgroundColor: Color? = null,
    private val disabledContentColor: Color? = null,
    private val disabledBorderColor: Color? = null,
    private val pressedBackgroundColor: Color? = null,
    private val pressedContentColor: Color? = null,
    private val pressedBorderColor: Color? = null,
    private val backgroundBrush: Brush? = null,
    private val disabledBackgroundBrush: Brush? = null,
    private val pressedBackgroundBrush: Brush? = null,
) : ButtonColors {
    @Composable
    override fun backgroundBrushState(
        enabled: Boolean,
        pressed: Boolean
    ): State<Brush?> {
        // Pressed uses pressedBackgroundBrush, else backgroundBrush. Disabled uses
        // disabledBackgroundBrush, else backgroundBrush. The result is null when no matching brush
        // is set, leaving the background color alone to paint.
        return rememberUpdatedState(
            if (enabled) {
                if (pressed) {
                    pressedBackgroundBrush ?: backgroundBrush
                } else {
                    backgroundBrush
                }
            } else {
                disabledBackgroundBrush ?: backgroundBrush
            }
        )
    }

    // A brush, when present, paints the background, so the color becomes transparent
    @Composable
    override fun backgroundColorState(enabled: Boolean, pressed: Boolean): State<Color> {
        // Example: enabled and pressed, with no pressed brush, pressedBackgroundColor null and
        // backgroundColor red, gives red. Disabled with disabledBackgroundBrush set gives
        // Transparent, whatever disabledBackgroundColor holds.
        val targetValue = when {
            enabled -> {
                if (pressed) {
                    if (pressedBackgroundBrush != null) {
                        Color.Transparent
                    } else {
                        pressedBackgroundColor ?: backgroundColor
                    }
                } else {
                    if (backgroundBrush != null) {
                        Color.Transparent
                    } else {
                        backgroundColor
                    }
                }
            }
            else -> {
                if (disabledBackgroundBrush != null) {
                    Color.Transparent
                } else {
                    disabledBackgroundColor ?: backgroundColor
                }
            }
        }
        // rememberUpdatedState keeps one State object across recompositions and only swaps its
        // value, so readers see the new color without receiving a new State.
        return rememberUpdatedState(newValue = targetValue)
    }

    @Composable
    override fun borderStrokeState(
        enabled: Boolean,
        pressed: Boolean,
        stroke: BorderStroke?
    ): State<BorderStroke?> {
        // A state-specific color only recolors the stroke, and its width comes from the given
        // stroke. With no color for the current state, the given stroke passes through unchanged,
        // even when null. Pressed and disabled states therefore never fall back to borderColor.
        val targetValue = when {
            enabled -> {
                if (pressed) {
                    val borderColor = pressedBorderColor
                    if (borderColor == null) {
                        stroke
                    } else {
                        // Example: a 2.dp gray stroke with pressedBorderColor blue yields a 2.dp
                        // blue stroke. A null stroke yields a blue stroke of
                        // ButtonColorDefaults.BorderWidth.
                        BorderStroke(stroke?.width ?: ButtonColorDefaults.BorderWidth, borderColor)
                    }
                } else {
                    val borderColor = borderColor
                    if (borderColor == null) {
                        stroke
                    } else {
                        BorderStroke(stroke?.width ?: ButtonColorDefaults.BorderWidth, borderColor)
                    }
                }
            }
            else -> {
                val borderColor = disabledBorderColor
                if (borderColor == null) {
                    stroke
                } else {
                    BorderStroke(stroke?.width ?: ButtonColorDefaults.BorderWidth, borderColor)
                }
            }
        }
        return rememberUpdatedState(targetValue)
    }

    @Composable
    override fun contentColorState(enabled: Boolean, pressed: Boolean): State<Color> {
        // Same precedence as the background: a disabled button ignores pressed and uses
        // disabledContentColor, else contentColor.
        val targetValue = when {
            enabled -> {
                if (pressed) {
                    pressedContentColor ?: contentColor
                } else {
                    contentColor
                }
            }
            else -> disabledContentColor ?: contentColor
        }
        return rememberUpdatedState(newValue = targetValue)
    }

    /**
     * The javaClass check rejects null and any other type before the cast, then all twelve values
     * are compared one by one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DefaultButtonColors

        if (backgroundColor != other.backgroundColor) return false
        if (contentColor != other.contentColor) return false
        if (borderColor != other.borderColor) return false
        if (disabledBackgroundColor != other.disabledBackgroundColor) return false
        if (disabledContentColor != other.disabledContentColor) return false
        if (disabledBorderColor != other.disabledBorderColor) return false
        if (pressedBackgroundColor != other.pressedBackgroundColor) return false
        if (pressedContentColor != other.pressedContentColor) return false
        if (pressedBorderColor != other.pressedBorderColor) return false
        if (backgroundBrush != other.backgroundBrush) return false
        if (disabledBackgroundBrush != other.disabledBackgroundBrush) return false
        if (pressedBackgroundBrush != other.pressedBackgroundBrush) return false

        return true
    }

    /**
     * Hashes the same twelve values that equals compares, using the 31-multiplier scheme with null
     * optionals counted as 0, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + (borderColor?.hashCode() ?: 0)
        result = 31 * result + (disabledBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (disabledContentColor?.hashCode() ?: 0)
        result = 31 * result + (disabledBorderColor?.hashCode() ?: 0)
        result = 31 * result + (pressedBackgroundColor?.hashCode() ?: 0)
        result = 31 * result + (pressedContentColor?.hashCode() ?: 0)
        result = 31 * result + (pressedBorderColor?.hashCode() ?: 0)
        result = 31 * result + (backgroundBrush?.hashCode() ?: 0)
        result = 31 * result + (disabledBackgroundBrush?.hashCode() ?: 0)
        result = 31 * result + (pressedBackgroundBrush?.hashCode() ?: 0)
        return result
    }
}
