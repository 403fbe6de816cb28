/*
 * Holds one shared composable lambda, which calls AccountSelect.
 */
package com.netease.bae.user.page.fragment

import androidx.compose.runtime.Composable
import com.netease.bae.user.page.news.account.AccountSelect

object ComposeContent {
    val content: @Composable () -> Unit = {
        AccountSelect()
    }
}
