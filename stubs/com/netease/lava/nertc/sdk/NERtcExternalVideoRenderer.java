// Stand-in for the RTC SDK's NERtcExternalVideoRenderer (com.netease.lava.nertc.sdk): a renderer of the app's own for
// a user's video; the app sets none.
package com.netease.lava.nertc.sdk;

public interface NERtcExternalVideoRenderer {
}
