// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android.core): no Twitter service here, so sign-in fails and nobody is signed in.
package com.twitter.sdk.android.core;

/** A signed-in user. The stand-in signs nobody in, so none is ever made by it. */
public class TwitterSession {
    private final long userId;
    private final String userName;

    public TwitterSession(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
