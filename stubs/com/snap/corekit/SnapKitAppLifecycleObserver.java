// Stand-in for Snap Kit (com.snap.loginkit, com.snap.corekit): no Snapchat service here, so sign-in fails and nobody is signed in.
package com.snap.corekit;

import androidx.lifecycle.DefaultLifecycleObserver;

/** Follows the app's process lifecycle for the SDK. */
public class SnapKitAppLifecycleObserver implements DefaultLifecycleObserver {
}
