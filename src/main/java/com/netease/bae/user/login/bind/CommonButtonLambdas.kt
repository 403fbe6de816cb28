/*
 * Provides the content for a confirm button row: the shared confirm string in white, at 16sp and
 * weight W700. The line height also equals 16sp, so the text takes no extra vertical space beyond
 * its size.
 */
package com.netease.bae.user.login.bind

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import unnamed.ResourceIds3
import unnamed.StringResources6

internal object CommonButtonLambdas {
    /**
     * Typed as a RowScope extension so it can be passed directly as Row-scoped slot content.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit =
        {
            androidx.compose.material.Text(
                text = androidx.compose.ui.res.stringResource(StringResources6.common_confirm),
                style =
                    androidx.compose.ui.text.TextStyle(
                        color = androidx.compose.ui.res.colorResource(ResourceIds3.white),
                        fontSize = androidx.compose.ui.unit.TextUnit(16f, androidx.compose.ui.unit.TextUnitType.Sp),
                        fontWeight = androidx.compose.ui.text.font.FontWeight.W700,
                        lineHeight = androidx.compose.ui.unit.TextUnit(16f, androidx.compose.ui.unit.TextUnitType.Sp),
                    ),
            )
        }
}
