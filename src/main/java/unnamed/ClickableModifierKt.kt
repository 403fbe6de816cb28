/*
 * Adds a click handler with a chosen indication, which defaults to ripple, and supplies the
 * interaction source that clickable needs itself, so callers do not have to.
 */
package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun Modifier.clickable(
    indication: Indication? = ripple(),
    onClick: () -> Unit
) : Modifier {
    // remember keeps one interaction source across recompositions, so the pressed state lives
    // through each rebuild of this modifier.
    val interactionSource = remember { MutableInteractionSource() }
    return clickable(
        interactionSource = interactionSource,
        indication = indication,
        onClick = onClick
    )
}
