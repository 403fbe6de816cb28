// Stand-in for Snap Kit (com.snap.loginkit, com.snap.corekit): no Snapchat service here, so sign-in fails and nobody is signed in.
package com.snap.loginkit;

import android.view.ViewGroup;

/** Snapchat sign-in for one app. */
public interface SnapLogin {
    /** Adds the sign-in button to the parent. */
    void createView(ViewGroup parent);

    /** Starts a sign-in; the callback hears how it ends. */
    void onBind(LoginResultCallback callback);

    void onAttach(LoginStateCallback callback);

    void onDetach(LoginStateCallback callback);

    /** Signs out: drops the token, and the state callbacks hear onLogout. */
    void clearToken();
}
