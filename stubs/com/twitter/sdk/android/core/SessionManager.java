// Stand-in for the Twitter Kit SDK (com.twitter.sdk.android.core): no Twitter service here, so sign-in fails and nobody is signed in.
package com.twitter.sdk.android.core;

/** The current session, if any. */
public class SessionManager<T> {
    private T current;

    public synchronized T getCurrent() {
        return current;
    }

    public synchronized void setCurrent(T session) {
        current = session;
    }

    public synchronized void clearCurrent() {
        current = null;
    }
}
