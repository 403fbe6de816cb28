/*
 * Shared composable label for confirm buttons: the common confirm string in white, bold (W700),
 * 16sp text. Its line height equals the font size.
 */
package com.netease.bae.main.languagesetting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.netease.heatup.R

object ConfirmButtonHolder {
    /**
     * Typed as a RowScope extension so it can be passed wherever RowScope content is expected,
     * such as a button's content slot.
     */
    val confirmButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.common_confirm),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = 16.sp,
                fontWeight = FontWeight.W700,
                lineHeight = 16.sp
            )
        )
    }

}
