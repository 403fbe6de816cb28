/*
 * Contract for a WebView pool with a single prepare step.
 */
package com.netease.cloudmusic.live.ihybrid

import com.netease.cloudmusic.INoProguard

interface IWebViewPool : INoProguard {

    fun prepare()

}
