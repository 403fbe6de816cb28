/*
 * Makes a modifier clickable, with a ripple tinted by the theme color resource.
 */
package unnamed

import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

@Composable
fun Modifier.clickableWithRipple(onClick: () -> Unit): Modifier =
    clickable(ripple(color = colorResource(R.color.themeColor)), onClick)
