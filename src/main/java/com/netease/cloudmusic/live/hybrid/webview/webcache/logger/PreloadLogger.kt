package com.netease.cloudmusic.live.hybrid.webview.webcache.logger

import com.netease.cloudmusic.live.hybrid.webview.utils.StepLogChannel

/**
 * Steps of preloading the configured modules.
 */
object PreloadLogger : StepLogChannel("multiWebResPreload")
