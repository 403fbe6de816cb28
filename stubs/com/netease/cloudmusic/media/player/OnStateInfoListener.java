// Stand-in for the media player SDK (com.netease.cloudmusic.media.player): a plain player that decodes and shows nothing.
package com.netease.cloudmusic.media.player;

public interface OnStateInfoListener {
    void onStartInfo(IMetaData data, String reason);

    void onConnectInfo(IMetaData data, String reason);

    void onFirstFrameInfo(IMetaData data, String reason);

    void onTimer10sInfo(IMetaData data, String reason);

    void onSEIInfo(IMetaData data, int type, String reason);

    void onEndInfo(IMetaData data, String reason);

    void onSwitchInfo(IMetaData data, String reason);

    void onExceptionInfo(IMetaData data, String reason);

    void onMVBiteRateNotSupport(IMetaData data);

    void onPlayerLaggingTime10s(IMetaData data, int laggingTime);

    void onTimeStampInfo(IMetaData data, int timestamp);

    void onMVLiveBufferPercentToShow(IMetaData data);
}
