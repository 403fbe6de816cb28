package com.netease.cloudmusic.core.statistic;

import java.util.Map;

/**
 * The answer of one BI log upload: whether each file went up, by path, and the server's code.
 */
public class UploadResult {
    private final Map<String, Boolean> results;
    private final int code;

    public UploadResult(Map<String, Boolean> results, int code) {
        this.results = results;
        this.code = code;
    }

    public Map<String, Boolean> getResults() {
        return results;
    }

    public int getCode() {
        return code;
    }
}
