/*
 * Wraps one quick-login token; @Keep preserves it under code shrinking.
 */
package com.netease.bae.user.page.quicklogin

import androidx.annotation.Keep

@Keep
data class UrsQuickToken(val token: String)
