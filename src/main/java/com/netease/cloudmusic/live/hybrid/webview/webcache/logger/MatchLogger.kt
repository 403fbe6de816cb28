package com.netease.cloudmusic.live.hybrid.webview.webcache.logger

import com.netease.cloudmusic.live.hybrid.webview.utils.StepLogChannel

/**
 * Steps of matching a WebView request to a cached file.
 */
object MatchLogger : StepLogChannel("multiWebResMatch")
