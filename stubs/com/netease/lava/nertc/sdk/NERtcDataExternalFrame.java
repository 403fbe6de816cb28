// Stand-in for the RTC SDK's NERtcDataExternalFrame (com.netease.lava.nertc.sdk): a data message sent through the
// channel.
package com.netease.lava.nertc.sdk;

public class NERtcDataExternalFrame {
    public byte[] externalData;
    public int dataSize;
}
