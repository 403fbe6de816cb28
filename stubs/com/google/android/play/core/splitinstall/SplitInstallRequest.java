// Stand-in for Play Core split install (com.google.android.play.core.splitinstall): an app-store service; no store here, so no module is ever installed.
package com.google.android.play.core.splitinstall;

/** The modules and languages to install. */
public class SplitInstallRequest {
    private SplitInstallRequest() {
    }
}
