/*
 * A WebView that sends the url to the statistics service after each single-argument loadUrl call.
 */
package com.netease.minigame.joy.sdk

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.netease.cloudmusic.core.statistic.IStatistic
import unnamed.ServiceFacade

class JoyWebView : WebView {
    constructor(ctx: Context) : super(ctx)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun loadUrl(url: String) {
        super.loadUrl(url)
        val statistic: IStatistic? = ServiceFacade.getService(IStatistic::class.java)
        // Logging is skipped when no IStatistic service is registered.
        statistic?.logDevBI("JoyWebView", "url", url)
    }
}
