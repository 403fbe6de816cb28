// Stand-in for the security SDK's WatchManConf (com.netease.mobsec): options for WatchMan.init.
package com.netease.mobsec;

/**
 * Stores the options for WatchMan.init through plain setters.
 */
public class WatchManConf {
    private boolean collectApk;
    private boolean collectSensor;
    private boolean initDInfo;
    private boolean onCoroutines;
    private String channel;
    private String customTrackId;
    private AbstractNetClient netClient;

    public void setCollectApk(boolean collectApk) {
        this.collectApk = collectApk;
    }

    public void setCollectSensor(boolean collectSensor) {
        this.collectSensor = collectSensor;
    }

    public void setInitDInfo(boolean initDInfo) {
        this.initDInfo = initDInfo;
    }

    public void setOnCoroutines(boolean onCoroutines) {
        this.onCoroutines = onCoroutines;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCustomTrackId(String customTrackId) {
        this.customTrackId = customTrackId;
    }

    public void setAbstractNetClient(AbstractNetClient netClient) {
        this.netClient = netClient;
    }
}
