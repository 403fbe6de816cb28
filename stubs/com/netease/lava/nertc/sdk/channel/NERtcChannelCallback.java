// Stand-in for the RTC SDK's NERtcChannelCallback (com.netease.lava.nertc.sdk.channel): the events of a further
// channel; the stand-in makes no further channels and sends none.
package com.netease.lava.nertc.sdk.channel;

import com.netease.lava.nertc.sdk.NERtcCallbackEx;

public interface NERtcChannelCallback extends NERtcCallbackEx {
}
