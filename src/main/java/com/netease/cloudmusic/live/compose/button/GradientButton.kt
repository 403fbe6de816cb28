/*
 * Tracks the press state through one remembered interaction source that is shared with clickable.
 * From the colors object it asks for the background color, optional brush, optional border and
 * content color that match the current enabled and pressed state. These are layered onto the
 * caller's modifier in that order, and the content color is provided to the centred content.
 */
package com.netease.cloudmusic.live.compose.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import unnamed.ButtonColors

/**
 * A pill button whose background (a color, or a brush over it), border and content color follow
 * [backgroundGradient] for the enabled and pressed states.
 */
@Composable
fun GradientButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundGradient: ButtonColors,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(50),
    content: @Composable () -> Unit
) {
    // remember keeps one source across recompositions; a fresh source on each pass would lose the
    // pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    // Collected as state, so each press and release recomposes the button and picks its colors
    // again.
    val pressed by interactionSource.collectIsPressedAsState()
    val color by backgroundGradient.backgroundColorState(enabled, pressed)
    val brush by backgroundGradient.backgroundBrushState(enabled, pressed)
    val stroke by backgroundGradient.borderStrokeState(enabled, pressed, null)
    val contentColor by backgroundGradient.contentColorState(enabled, pressed)
    var background = modifier.background(color, shape)
    // The brush is drawn over the plain color, which shows through wherever the brush is
    // translucent.
    brush?.let { background = background.background(it, shape) }
    // The border is added after both backgrounds, so it is drawn on top of them.
    stroke?.let { background = background.border(it, shape) }
    // With indication null there is no ripple, and the pressed colors are the only press feedback.
    // When enabled is false, taps are ignored and no press is recorded.
    Box(
        modifier = background.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick
        ),
        contentAlignment = Alignment.Center
    ) {
        // Content that reads LocalContentColor, such as Material Text or Icon without their own
        // color, takes the state's content color.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            content()
        }
    }
}
