/*
 * Carries a callback's code, message and raw JSON, each defaulting to zero or empty.
 */
package com.netease.live.im.meta

import com.netease.cloudmusic.INoProguard

class CallbackResult(
    val code: Int = 0,
    val message: String = "",
    val rawJson: String = ""
) : INoProguard
