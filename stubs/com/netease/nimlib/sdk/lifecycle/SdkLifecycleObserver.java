// Stand-in for the IM SDK's SdkLifecycleObserver (com.netease.nimlib.sdk.lifecycle): tells when the client has
// finished starting.
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.NimStandIn;
import com.netease.nimlib.sdk.Observer;

public class SdkLifecycleObserver {
    /** Observers registered after the start still hear of it once. */
    public void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register) {
        NimStandIn.get().initComplete.set(observer, register);
        if (register && NimStandIn.get().isInitialized()) {
            NimStandIn.get().initComplete.postTo(observer, Boolean.TRUE);
        }
    }
}
