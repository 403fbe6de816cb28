// Stand-in for the RTC SDK's NERtcLinkEngine (com.netease.lava.nertc.sdk): direct (phone) calls from a channel. A
// phone network cannot be had here: the stand-in accepts init and release and refuses to start a call (code 30005), so
// no call events follow.
package com.netease.lava.nertc.sdk;

import android.content.Context;
import com.netease.lava.nertc.pstn.NERtcDirectCallParam;

public class NERtcLinkEngine {
    private static NERtcLinkEngine instance;
    private NERtcLinkEngineCallback callback;

    public static synchronized NERtcLinkEngine getInstance() {
        if (instance == null) {
            instance = new NERtcLinkEngine();
        }
        return instance;
    }

    protected NERtcLinkEngine() {
    }

    public int init(Context context, NERtcLinkEngineCallback callback) {
        this.callback = callback;
        return 0;
    }

    public int directCallStartCall(NERtcDirectCallParam param) {
        return 30005;
    }

    public int directCallHangup() {
        return 0;
    }

    public void release() {
        callback = null;
    }
}
