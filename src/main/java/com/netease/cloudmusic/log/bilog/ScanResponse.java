package com.netease.cloudmusic.log.bilog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * What scanning a log root gave: an error code (0 when the scan ran) and the log files found, by
 * the topic folder that holds them.
 */
public class ScanResponse {
    int errorCode;
    final Map<String, ArrayList<String>> logs = new HashMap<>();

    public int getErrorCode() {
        return errorCode;
    }

    public Map<String, ArrayList<String>> getLogs() {
        return logs;
    }
}
