package com.netease.cloudmusic.core.statistic;

import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.network.exception.CMNetworkIOException;

import java.util.Map;

import unnamed.ErrorCodeException;

/**
 * Settings of a file-backed statistic stub (StatisticManager): where its log files go, how often
 * they are rotated, and the handler that formats each line and uploads the files.
 */
public class SimpleStatisticStub {

    /**
     * Directory of the local log files, one file per user id.
     */
    public String logDirectory;

    /**
     * Rotation interval in milliseconds; zero or less means two minutes.
     */
    public long flushInterval;

    /**
     * Log tag of debug output; empty keeps the default.
     */
    public String logTag;

    /**
     * Broadcast action that makes other processes close their file before an upload; empty means
     * the realtime rotate action.
     */
    public String uploadAction;

    /**
     * Required: formats each log line and uploads the files.
     */
    public LogHandler callback;

    public StatisticConfig.LogProcessor processor;

    /**
     * While it reports that a permission is still needed, files are kept and not uploaded.
     */
    public PermissionGate uploadCondition;

    public interface LogHandler {
        /**
         * The line written to the log file for one event, with its trailing line break.
         */
        String buildLogLine(String action, JSONObject kv, Map<String, Object> appendInfo, long time);

        /**
         * Uploads one file's bytes for the user whose login cookie is given; true deletes the file.
         */
        boolean upload(byte[] bytes, String cookie) throws CMNetworkIOException, ErrorCodeException;
    }

    public interface PermissionGate {
        boolean isPermissionNeeded();
    }
}
