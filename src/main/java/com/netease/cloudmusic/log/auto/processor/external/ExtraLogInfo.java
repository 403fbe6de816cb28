package com.netease.cloudmusic.log.auto.processor.external;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extra fields that every BI event carries; the statistics reporter merges them into each event.
 */
public final class ExtraLogInfo {
    private static final ExtraLogInfo INSTANCE = new ExtraLogInfo();

    private final Map<String, Object> extraLogInfo = new ConcurrentHashMap<>();

    private ExtraLogInfo() {
    }

    public static ExtraLogInfo getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getExtraLogInfo() {
        return extraLogInfo;
    }
}
