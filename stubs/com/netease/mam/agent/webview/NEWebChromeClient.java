// Stand-in for the APM SDK's NEWebChromeClient (com.netease.mam.agent.webview): hooks the JS error monitor into a
// WebView; it records nothing here.
package com.netease.mam.agent.webview;

import android.webkit.WebView;

public final class NEWebChromeClient {
    private NEWebChromeClient() {
    }

    public static void initJSMonitor(WebView view, int type) {
    }
}
