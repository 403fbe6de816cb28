// Stand-in for Snap Kit (com.snap.loginkit, com.snap.corekit): no Snapchat service here, so sign-in fails and nobody is signed in.
package com.snap.loginkit;

/** Hears sign-in results and sign-outs. */
public interface LoginStateCallback extends LoginResultCallback {
    void onLogout();
}
