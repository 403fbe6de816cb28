// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android.core): no Twitter service here, so sign-in fails and nobody is signed in.
package com.twitter.sdk.android.core;

/** Holds the current guest session; a refresh replaces an expired one with a newer one. */
public class GuestSessionProvider {
    private GuestSession current;

    public synchronized GuestSession getCurrentSession() {
        return current;
    }

    public synchronized GuestSession refreshCurrentSession(GuestSession expiredSession) {
        if (expiredSession != null && expiredSession != current) {
            current = expiredSession;
        }
        return current;
    }
}
