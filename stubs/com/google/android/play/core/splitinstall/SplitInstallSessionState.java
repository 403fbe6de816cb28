// Stand-in for Play Core split install (com.google.android.play.core.splitinstall): an app-store service; no store here, so no module is ever installed.
package com.google.android.play.core.splitinstall;

/** The state of one install session. */
public class SplitInstallSessionState {
    private SplitInstallSessionState() {
    }
}
