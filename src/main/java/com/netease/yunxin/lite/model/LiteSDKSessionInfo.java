/*
 * Holds one session's identifiers, three server time values and three stats settings so that
 * native code can fill and read them through the annotated accessors. Native code calls obtain for
 * a blank instance, fills it with the setters and reads it back with the getters. No setter checks
 * its input, so any value is stored as given. Until set, the ids and stats settings are 0, each
 * server time is -1 and sessionId is null. toString prints every field in one line for logging.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 * session 信息定义
 */
@Keep
public class LiteSDKSessionInfo {
    private String sessionId;
    private long channelId =0;
    private long localUserId = 0;
    /**
     * The three server times start at -1 rather than 0 and stay there until their setters run, so
     * a reader can tell an unassigned value from a time of 0.
     */
    private long serverTime1 = -1;
    private long serverTime2= -1;
    private long serverTime3 = -1;
    private int statsStoreMaxSize = 0;
    private int storedStatsSendInterval = 0;
    private int statsReportPattern = 0;

    /**
     * Each call builds a new object with the default field values; nothing is pooled or reused
     * between calls.
     */
    @CalledByNative
    public static LiteSDKSessionInfo obtain(){
        return new LiteSDKSessionInfo();
    }

    @CalledByNative
    public long getChannelId() {
        return channelId;
    }

    @CalledByNative
    public long getLocalUserId() {
        return localUserId;
    }

    @CalledByNative
    public long getServerTime1() {
        return serverTime1;
    }

    @CalledByNative
    public long getServerTime2() {
        return serverTime2;
    }

    @CalledByNative
    public long getServerTime3() {
        return serverTime3;
    }

    @CalledByNative
    public String getSessionId() {
        return sessionId;
    }


    @CalledByNative
    public int getStatsReportPattern() {
        return statsReportPattern;
    }

    @CalledByNative
    public int getStatsStoreMaxSize() {
        return statsStoreMaxSize;
    }

    @CalledByNative
    public int getStoredStatsSendInterval() {
        return storedStatsSendInterval;
    }

    @CalledByNative
    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    @CalledByNative
    public void setLocalUserId(long localUserId) {
        this.localUserId = localUserId;
    }

    @CalledByNative
    public void setServerTime1(long serverTime1) {
        this.serverTime1 = serverTime1;
    }

    @CalledByNative
    public void setServerTime2(long serverTime2) {
        this.serverTime2 = serverTime2;
    }

    @CalledByNative
    public void setServerTime3(long serverTime3) {
        this.serverTime3 = serverTime3;
    }

    @CalledByNative
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @CalledByNative
    public void setStatsReportPattern(int statsReportPattern) {
        this.statsReportPattern = statsReportPattern;
    }

    @CalledByNative
    public void setStatsStoreMaxSize(int statsStoreMaxSize) {
        this.statsStoreMaxSize = statsStoreMaxSize;
    }

    @CalledByNative
    public void setStoredStatsSendInterval(int storedStatsSendInterval) {
        this.storedStatsSendInterval = storedStatsSendInterval;
    }

    /**
     * sessionId is wrapped in single quotes, so an unset id prints as 'null' rather than failing.
     */
    @Override
    public String toString() {
        return "LiteSDKSessionInfo{" +
                "sessionId='" + sessionId + '\'' +
                ", channelId=" + channelId +
                ", localUserId=" + localUserId +
                ", serverTime1=" + serverTime1 +
                ", serverTIme2=" + serverTime2 +
                ", serverTime3=" + serverTime3 +
                ", statsStoreMaxSize=" + statsStoreMaxSize +
                ", storedStatsSendInterval=" + storedStatsSendInterval +
                ", statsReportPattern=" + statsReportPattern +
                '}';
    }
}
