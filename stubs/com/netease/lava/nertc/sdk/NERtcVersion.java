// Stand-in for the RTC SDK's NERtcVersion (com.netease.lava.nertc.sdk): the engine's version, as NERtc.version() gives
// it.
package com.netease.lava.nertc.sdk;

public class NERtcVersion {
    public String versionName;
    public int versionCode;
    public String buildType;
    public String buildDate;
    public String buildRevision;
    public String buildBranch;
    public String buildHost;
    public String engineRevision;
    public String serverEnv;
}
