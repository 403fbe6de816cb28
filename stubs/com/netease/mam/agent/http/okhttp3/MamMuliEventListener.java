// Stand-in for the APM SDK's MamMuliEventListener (com.netease.mam.agent.http.okhttp3): the listener shared by all
// calls of a client; see MamAbstractEventListener.
package com.netease.mam.agent.http.okhttp3;

import okhttp3.EventListener;

public class MamMuliEventListener extends MamAbstractEventListener {
    private MamMuliEventListener(EventListener impl) {
        super(impl);
    }

    /** Wraps impl (may be null). */
    public static MamMuliEventListener createMamEventListener(EventListener impl) {
        return new MamMuliEventListener(impl);
    }
}
