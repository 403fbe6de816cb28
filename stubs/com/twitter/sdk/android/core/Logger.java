// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android.core): no Twitter service here, so sign-in fails and nobody is signed in.
package com.twitter.sdk.android.core;

/** Where the SDK writes its log lines. */
public interface Logger {
    boolean isLoggable(String tag, int level);

    void d(String tag, String text);

    void w(String tag, String text);

    void e(String tag, String text);
}
