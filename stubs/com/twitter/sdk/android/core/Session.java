// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android.core): no Twitter service here, so sign-in fails and nobody is signed in.
package com.twitter.sdk.android.core;

/** A session: its id and the token that authorizes it. */
public class Session<T> {
    private final T authToken;
    private final long id;

    public Session(T authToken, long id) {
        this.authToken = authToken;
        this.id = id;
    }

    public T getAuthToken() {
        return authToken;
    }

    public long getId() {
        return id;
    }
}
