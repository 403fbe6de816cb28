// Stand-in for the APM SDK's NEWebLoader (com.netease.mam.agent.webview): installs the page-load monitor's
// WebViewClient; here it only installs the given client.
package com.netease.mam.agent.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NEWebLoader {
    private NEWebLoader() {
    }

    public static void setWebViewClient(WebView view, WebViewClient client) {
        if (view != null) {
            view.setWebViewClient(client);
        }
    }
}
