/*
 * Holds one composable lambda that renders MineAccountSecurityPage, kept as a single reusable
 * value.
 */
package com.netease.bae.user.login.bind

import androidx.compose.runtime.Composable

internal object BindPageLambdas {
    val `lambda-1` =
        @Composable {
            MineAccountSecurityPage()
        }
}
