package com.netease.lava.nertc.pstn;

import java.util.List;

/**
 * A direct (phone) call started from a channel: who is called, the channel and its app key and
 * token, the caller's number, the media type, the caller's uid and a trace id.
 */
public class NERtcDirectCallParam {
    private final List<String> callee;
    private final String token;
    private final String channelName;
    private final String appKey;
    private final String didNumber;
    private final int mediaType;
    private final long uid;
    private final String traceId;
    private boolean numberEncrypted;

    public NERtcDirectCallParam(List<String> callee, String token, String channelName, String appKey, String didNumber,
            int mediaType, long uid, String traceId) {
        this.callee = callee;
        this.token = token;
        this.channelName = channelName;
        this.appKey = appKey;
        this.didNumber = didNumber;
        this.mediaType = mediaType;
        this.uid = uid;
        this.traceId = traceId;
    }

    public List<String> getCallee() {
        return callee;
    }

    public String getToken() {
        return token;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDidNumber() {
        return didNumber;
    }

    public int getMediaType() {
        return mediaType;
    }

    public long getUid() {
        return uid;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isNumberEncrypted() {
        return numberEncrypted;
    }

    public void setNumberEncrypted(boolean numberEncrypted) {
        this.numberEncrypted = numberEncrypted;
    }
}
