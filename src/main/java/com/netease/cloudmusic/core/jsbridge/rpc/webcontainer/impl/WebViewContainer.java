package com.netease.cloudmusic.core.jsbridge.rpc.webcontainer.impl;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import unnamed.BundleType;
import unnamed.CommandDispatcher;
import unnamed.RpcResult;

/**
 * Hands the bridge's replies (channel 1) and events (channel 2) to the page in a web view, as the
 * JSON of each result passed to the page's resolve or event function.
 */
public class WebViewContainer implements CommandDispatcher {

    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebViewContainer(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void dispatch(int code, RpcResult result) {
        String function = code == 2 ? "MNBEvent" : "MNBResolve";
        String script = "window." + function + " && window." + function + "(" + result.toJsonString() + ")";
        // WebView calls must run on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> webView.evaluateJavascript(script, null));
        }
    }

    @Override
    public BundleType getCommandQueue() {
        return BundleType.H5;
    }

    public WebView getWebView() {
        return webView;
    }
}
