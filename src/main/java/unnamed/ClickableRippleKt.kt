package unnamed

import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

/**
 * Uses a ripple tinted with themeColor as the click indication.
 */
@Composable
fun Modifier.clickableWithRipple(onClick: () -> Unit): Modifier =
    clickableWithIndication(rememberRipple(color = colorResource(R.color.themeColor)), onClick)
