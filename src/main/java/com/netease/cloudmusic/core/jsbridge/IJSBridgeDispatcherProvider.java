/*
 * Declares two factories for an ActivityFragmentListener, one taking a fragment and its WebView
 * and one taking a CommandDispatcher, matching JSBridgeDispatcher's constructor parameter lists.
 */
package com.netease.cloudmusic.core.jsbridge;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.INoProguard;

import unnamed.ActivityFragmentListener;
import unnamed.CommandDispatcher;

public interface IJSBridgeDispatcherProvider extends INoProguard {
    ActivityFragmentListener of(Fragment fragment, WebView webView);
    ActivityFragmentListener of(CommandDispatcher commandDispatcher);
}
