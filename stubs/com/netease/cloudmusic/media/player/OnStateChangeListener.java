// Stand-in for the media player SDK (com.netease.cloudmusic.media.player): a plain player that decodes and shows nothing.
package com.netease.cloudmusic.media.player;

public interface OnStateChangeListener {
    void onPaused(IMetaData data);

    void onStarted(IMetaData data, int repeatCount);

    void onStoped(IMetaData data);

    void onPrepared(IMetaData data, int mediaType, int sourceType);

    void onCompleted(IMetaData data);

    void onSeekCompleted(IMetaData data);

    void onMVVideoReadyToPush(IMetaData data);

    void onBufferingStarted(IMetaData data);

    void onBufferingDone(IMetaData data);

    void onBindWidthUpdate(IMetaData data, int bandwidth);

    void onBufferingUpdate(IMetaData data, int percent);

    void onError(IMetaData data, int what, int extra);

    void onVideoEfficiency(IMetaData data, int what, int extra);

    void onVideoCodecType(IMetaData data, int type);

    void onVideoFormatchanged(IMetaData data, int width, int height);

    void onBufferFinished(IMetaData data);

    void onFirstFrameAvailable(IMetaData data);

    void onVideoFormatUnSupport(IMetaData data);

    void onAudioFormatUnSupport(IMetaData data);
}
