// Stand-in for the APM SDK's MamSingleEventListener (com.netease.mam.agent.http.okhttp3): the listener of one call;
// see MamAbstractEventListener.
package com.netease.mam.agent.http.okhttp3;

import okhttp3.EventListener;

public class MamSingleEventListener extends MamAbstractEventListener {
    private MamSingleEventListener(EventListener impl) {
        super(impl);
    }

    /** Wraps impl (may be null). */
    public static MamSingleEventListener createMamEventListener(EventListener impl) {
        return new MamSingleEventListener(impl);
    }
}
