// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android.core): no Twitter service here, so sign-in fails and nobody is signed in.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import retrofit2.Callback;

/** Signs in through Twitter; with neither the Twitter app nor its web sign-in here, every attempt fails. */
public class TwitterAuthClient {
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onFailure(null, new TwitterException("Authorize failed: Twitter sign-in is not available")));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
