// Stand-in for the RTC SDK's NERtcOption (com.netease.lava.nertc.sdk): options given to NERtc.init.
package com.netease.lava.nertc.sdk;

public class NERtcOption {
    public String logDir;
    public int logLevel = 2;
    public Object eglContext;
    public NERtcServerAddresses serverAddresses;
    public int areaCodeType;
}
