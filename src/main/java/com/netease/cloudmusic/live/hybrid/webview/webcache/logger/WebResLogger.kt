package com.netease.cloudmusic.live.hybrid.webview.webcache.logger

import com.netease.cloudmusic.live.hybrid.webview.utils.StepLogChannel

/**
 * Steps of downloading and unpacking one resource package.
 */
object WebResLogger : StepLogChannel("multiWebResDownload")
