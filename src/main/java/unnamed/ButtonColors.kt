package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The colors of a button in each state (enabled or not, pressed or not).
 */
interface ButtonColors {
    @Composable
    fun backgroundBrushState(enabled: Boolean, pressed: Boolean): State<Brush?>

    @Composable
    fun backgroundColorState(enabled: Boolean, pressed: Boolean): State<Color>

    @Composable
    fun borderStrokeState(enabled: Boolean, pressed: Boolean, stroke: BorderStroke?): State<BorderStroke?>

    @Composable
    fun contentColorState(enabled: Boolean, pressed: Boolean): State<Color>
}
