// Stand-in for the RTC SDK's NERtcEx (com.netease.lava.nertc.sdk): the engine with its extended calls; getInstance()
// gives the stand-in engine of NERtc.
package com.netease.lava.nertc.sdk;

public class NERtcEx extends NERtc {
    private static NERtcEx instance;

    public static synchronized NERtcEx getInstance() {
        if (instance == null) {
            instance = new NERtcEx();
        }
        return instance;
    }

    protected NERtcEx() {
    }
}
