/*
 * Plain mutable holder of a WebView button's string settings, each empty until assigned.
 */
package com.netease.cloudmusic.live.hybrid.webview.jsb

import com.netease.cloudmusic.INoProguard

class WebviewButton() : INoProguard {
    var type: String = ""
    var title: String = ""
    var id: String = ""
    var color: String = ""
    var callback: String = ""
    var iconUrl: String = ""
}
